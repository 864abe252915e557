/*
 * Holds the reply to a delete-sharing request; Gson fills each field from the JSON key named in
 * its SerializedName annotation.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class DeleteSharingResponse(
    @field:SerializedName("success")
    val success: Boolean,

    @field:SerializedName("data")
    val data: DataSharing,

    @field:SerializedName("message")
    val message: String,

    @field:SerializedName("code")
    val code: Int,
)
