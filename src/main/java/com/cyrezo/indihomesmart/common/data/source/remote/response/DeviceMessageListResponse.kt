/*
 * Wraps a device-message list reply: success flag, numeric code, message text and a
 * DeviceMessageDataResponse payload, with keys bound by SerializedName.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class DeviceMessageListResponse(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("data")
    val data: DeviceMessageDataResponse,

    @SerializedName("message")
    val message: String,

    @SerializedName("code")
    val code: Int,
)
