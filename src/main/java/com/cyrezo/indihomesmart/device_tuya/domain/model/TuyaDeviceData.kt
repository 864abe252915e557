/*
 * Immutable value holding a device's serial, name and category strings.
 */
package com.cyrezo.indihomesmart.device_tuya.domain.model

data class TuyaDeviceData(
    val deviceSerial: String,
    val deviceName: String,
    val category: String
)
