/*
 * Holds one scheduled timer read from a remote response, with its command list, time, loops and
 * status; Gson maps the snake_case keys alias_name, timer_id and timezone_id through
 * SerializedName and the other keys by property name.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName
import com.cyrezo.indihomesmart.common.domain.model.Commands

data class ScheduleTimer(
    @SerializedName("alias_name")
    val aliasName: String,
    val date: String,
    val functions: List<Commands>,
    val groupOrder: Int,
    val isAppPush: Boolean,
    val loops: String,
    val status: Int,
    val time: String,
    @SerializedName("timer_id")
    val timerId: Number,
    @SerializedName("timezone_id")
    val timeZone: String
)
