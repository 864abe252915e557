/*
 * Screen states for door-sensor history: initial, loading toggle, loaded items, or an error
 * message.
 */
package com.cyrezo.tuya.presentation.devices.doorsensor

sealed class HistoryState {
    object Init : HistoryState()
    data class Loading(val show: Boolean) : HistoryState()
    data class Success(val items: List<DoorSensorHistoryItem>) : HistoryState()
    data class Error(val message: String) : HistoryState()
}
