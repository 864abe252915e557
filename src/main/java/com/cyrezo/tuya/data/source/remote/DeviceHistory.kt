/*
 * Models a device history reply parsed by Gson; the "dps" key fills history, and each HistoryItem
 * is one recorded entry.
 */
package com.cyrezo.tuya.data.source.remote

import com.google.gson.annotations.SerializedName

data class DeviceHistory(
    @SerializedName("total")
    var total: Int? = null,
    @SerializedName("dpc")
    var dpc: ArrayList<String> = arrayListOf(),
    @SerializedName("dps")
    var history: ArrayList<HistoryItem> = arrayListOf(),
    @SerializedName("hasNext")
    var hasNext: Boolean? = null
) {
    /**
     * All fields are nullable, so entries missing keys still parse.
     */
    data class HistoryItem(
        @SerializedName("timeStamp")
        var timeStamp: Int? = null,
        @SerializedName("dpId")
        var dpId: Int? = null,
        @SerializedName("timeStr")
        var timeStr: String? = null,
        @SerializedName("value")
        var value: String? = null
    )
}
