/*
 * Groups a list of ScheduleTimer entries under one string id.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class ScheduleGroup(
    val id: String,
    val timers: List<ScheduleTimer>,
)
