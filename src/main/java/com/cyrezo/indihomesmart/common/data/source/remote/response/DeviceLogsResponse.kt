/*
 * Wraps a list of DeviceLog entries with success, message and code fields, all mutable and parsed
 * by Gson.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class DeviceLogsResponse(
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("data")
    var data: List<DeviceLog>,
    @SerializedName("message")
    var message: String,
    @SerializedName("code")
    var code: Int
)
