/*
 * Schedules a list of switch commands to run at a given date and time.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.request

data class ScheduleInstruct(
    val functions: List<SwitchCommands>,
    val date: String,
    val time: String
)
