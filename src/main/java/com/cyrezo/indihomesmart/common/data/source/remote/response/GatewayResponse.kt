/*
 * Wraps gateway JSON: a success flag, message and numeric code around a list of
 * GatewayItemResponse entries.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class GatewayResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: List<GatewayItemResponse>,
    @SerializedName("message")
    val message: String,
    @SerializedName("code")
    val code: Int
)
