/*
 * Gson binds the JSON key successDevices to this SuccessDevice list, which defaults to null.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class PairingResult(
    @SerializedName("successDevices")
    val successDevices: List<SuccessDevice>? = null
)
