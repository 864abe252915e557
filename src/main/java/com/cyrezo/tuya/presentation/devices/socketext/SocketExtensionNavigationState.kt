/*
 * Carries navigation events for the socket extension screen. Each subclass fills only the base
 * fields it needs and leaves the rest at null or an empty list.
 */
package com.cyrezo.tuya.presentation.devices.socketext

import com.cyrezo.tuya.domain.model.SocketData
import com.cyrezo.tuya.presentation.schedule.TuyaSchedulerType

sealed class SocketExtensionNavigationState(
    val type: TuyaSchedulerType? = null,
    val socketList: List<SocketData> = emptyList(),
    val selectedSocket: SocketData? = null
) {
    class OnTapWidget(type: TuyaSchedulerType?, socketList: List<SocketData>) : SocketExtensionNavigationState(type, socketList = socketList)
    class OnSelectedSocket(type: TuyaSchedulerType?, socketData: SocketData?) : SocketExtensionNavigationState(type, selectedSocket = socketData)
    /**
     * Rename passes no scheduler type, so type reads null for this event.
     */
    class OnTapRename(socketData: SocketData?) : SocketExtensionNavigationState(selectedSocket = socketData)
}
