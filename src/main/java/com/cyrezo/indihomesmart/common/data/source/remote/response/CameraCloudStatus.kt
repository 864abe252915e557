/*
 * Holds a camera's cloud status, which Gson reads from the JSON key status.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class CameraCloudStatus(
    @SerializedName("status")
    val status: String
)
