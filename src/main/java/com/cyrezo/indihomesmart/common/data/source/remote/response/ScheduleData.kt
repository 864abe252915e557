/*
 * Bundles one schedule category with the timer groups listed under it.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class ScheduleData(
    val category: ScheduleCateogry,
    val groups:List<ScheduleGroup>
)
