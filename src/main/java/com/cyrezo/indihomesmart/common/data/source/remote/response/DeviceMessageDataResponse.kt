/*
 * Gson maps the JSON array under the key list onto items, one DeviceMessageItemResponse per entry.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class DeviceMessageDataResponse(
    @SerializedName("list")
    val items: List<DeviceMessageItemResponse>
)
