/*
 * Carries the device list reply that Gson builds from JSON, with each device parsed from the array
 * under the data key.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class DeviceListResponse(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("data")
    val data: List<DeviceDataResponse>,

    @SerializedName("message")
    val message: String,

    @SerializedName("code")
    val code: Int
)
