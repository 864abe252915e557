/*
 * Gson body for creating a device schedule. Its brand defaults to "tuya", and the list of
 * ScheduleInstruct entries is carried in instruct.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.request

import com.google.gson.annotations.SerializedName

data class CreateDeviceScheduleRequest(
    val brand: String = "tuya",
    val msisdn: String,
    val deviceSerial: String,
    @SerializedName("schedule_name")
    val scheduleName: String,
    val category: String,
    val loops: String,
    val instruct: List<ScheduleInstruct>,
    @SerializedName("group_id")
    val groupId: String? = null,
)
