/*
 * Models device listener events. Status changes carry only the online flag, and state changes
 * carry a data-point map.
 */
package com.cyrezo.tuya.domain.repository

sealed class TuyaDeviceListener(
    val dataPointMap: Map<String, Any>?,
    val isOnline: Boolean
) {
    class OnStatusChanged(isOnline: Boolean): TuyaDeviceListener(null, isOnline = isOnline)
    /**
     * isOnline is always false here, so read it only from OnStatusChanged.
     */
    class OnDeviceStateChanged(dataPointMap: Map<String, Any>): TuyaDeviceListener(dataPointMap, isOnline = false)
}
