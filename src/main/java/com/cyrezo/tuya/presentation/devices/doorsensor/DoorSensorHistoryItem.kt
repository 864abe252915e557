/*
 * Converts a device log response into door-sensor history grouped by date. Entries are grouped by
 * eventTimeDate in first-seen order, and each entry becomes a State carrying a time-of-day label
 * and an open flag.
 */
package com.cyrezo.tuya.presentation.devices.doorsensor

import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceLogsResponse
import com.cyrezo.indihomesmart.common.utils.extensions.formatDate

class DoorSensorHistoryItem(
    val date: String,
    val stateList: List<State>
) {
    companion object {
        fun mapFromDeviceLogsResponse(response: DeviceLogsResponse): List<DoorSensorHistoryItem> {

            val doorSensorHistoryItemList: MutableList<DoorSensorHistoryItem> = mutableListOf()

            response.data.groupBy { it.eventTimeDate }.forEach { (key, value) ->
                val stateList = value.map {
                    val time = it.eventTime.formatDate("HH:mm").orEmpty()
                    val hourText = it.eventTime.formatDate("H").orEmpty()
                    // A blank hour from formatDate falls back to 0, which lands in "night"; e.g.
                    // hour 17 gives "evening", hour 4 gives "night".
                    val hour = if (hourText.isNotEmpty()) hourText.toInt() else 0
                    val timeLabel = when (hour) {
                        in 5..11 -> "morning"
                        in 12..16 -> "afternoon"
                        in 17..20 -> "evening"
                        else -> "night"
                    }

                    State(
                        time = "$timeLabel $time",
                        isOpen = it.value == "true"
                    )
                }

                val item = DoorSensorHistoryItem(
                    date = key,
                    stateList = stateList
                )
                doorSensorHistoryItemList.add(item)
            }

            return doorSensorHistoryItemList
        }
    }
}
