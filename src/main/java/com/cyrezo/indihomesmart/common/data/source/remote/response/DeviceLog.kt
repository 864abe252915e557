/*
 * Describes one logged device event that Gson fills from snake_case JSON keys; every field is a
 * var, so it can be changed after parsing.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

/**
 * The three description fields arrive as separate keys beside the raw eventFrom, eventId and
 * eventTime values of the same record.
 */
data class DeviceLog(
    @SerializedName("code")
    var code: String,
    @SerializedName("event_from")
    var eventFrom: String,
    @SerializedName("event_id")
    var eventId: Int,
    @SerializedName("event_time")
    var eventTime: Long,
    @SerializedName("status")
    var status: String,
    @SerializedName("value")
    var value: String,
    @SerializedName("event_from_description")
    var eventFromDescription: String,
    @SerializedName("event_id_description")
    var eventIdDescription: String,
    @SerializedName("event_time_date")
    var eventTimeDate: String
)
