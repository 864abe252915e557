/*
 * Response wrapper carrying a list of ScheduleData with a success flag, a message and a code,
 * where each SerializedName fixes the JSON key for its field.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class TuyaScheduleResponse(
    @field:SerializedName("success")
    val success: Boolean,
    @field:SerializedName("data")
    val data: List<ScheduleData>,
    @field:SerializedName("message")
    val message: String,
    @field:SerializedName("code")
    val code: Int
)
