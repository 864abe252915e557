/*
 * Flattens a TuyaScheduleResponse into one list of DeviceScheduleData, one entry per timer in
 * response order. Each entry is tagged with its group id and category, and its data is copied into
 * an SDK Timer.
 */
package com.cyrezo.tuya.utils

import com.cyrezo.indihomesmart.common.data.source.remote.response.TuyaScheduleResponse
import com.cyrezo.tuya.domain.model.DeviceScheduleData
import com.tuya.smart.sdk.bean.Timer

object TuyaMapper {
    fun mapScheduleResponseToTimerTask(response: TuyaScheduleResponse): List<DeviceScheduleData> {
        val timerTasks = mutableListOf<DeviceScheduleData>()
        response.data.forEach { deviceGroup ->
            val category = deviceGroup.category.category
            deviceGroup.groups.forEach { group ->
                val groupId = group.id
                group.timers.forEach { timer ->
                    timerTasks.add(
                        DeviceScheduleData(
                            groupId = groupId,
                            category = category,
                            timer = Timer().apply {
                                // timerId is converted to text with toString for the SDK Timer.
                                this.timerId = timer.timerId.toString()
                                this.remark = timer.aliasName
                                this.time = timer.time
                                this.loops = timer.loops
                                // Only the first function's value is kept. With no functions,
                                // firstOrNull gives null and toString yields the text "null"
                                // rather than a Kotlin null.
                                this.value = timer.functions.firstOrNull()?.value.toString()
                                this.status = timer.status
                            }
                        )
                    )
                }
            }
        }
        return timerTasks
    }
}
