/*
 * Models lamp listener events. Status changes carry only the online flag, and state changes carry
 * parsed SmartLampData.
 */
package com.cyrezo.tuya.domain.repository

import com.cyrezo.tuya.domain.model.SmartLampData

sealed class TuyaLightDeviceListener(
    val data: SmartLampData?,
    val isOnline: Boolean
) {
    class OnStatusChanged(isOnline: Boolean): TuyaLightDeviceListener(null, isOnline)
    /**
     * isOnline is always false here, so read the online state only from OnStatusChanged.
     */
    class OnDeviceStateChanged(data: SmartLampData): TuyaLightDeviceListener(data, isOnline = false)
}
