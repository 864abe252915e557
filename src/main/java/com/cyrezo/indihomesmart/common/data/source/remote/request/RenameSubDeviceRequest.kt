/*
 * Gson request body for renaming one device function. The two function fields use snake_case JSON
 * keys, and brand has a fixed default.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.request

import com.google.gson.annotations.SerializedName

data class RenameSubDeviceRequest(
    val brand: String = "tuya",
    val ndmain: String?,
    val deviceSerial: String?,
    @SerializedName("function_code")
    val functionCode: String?,
    @SerializedName("function_name")
    val functionName: String?
)
