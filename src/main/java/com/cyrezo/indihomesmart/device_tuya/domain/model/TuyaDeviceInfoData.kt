/*
 * Immutable value holding a device's serial, IP, UUID and optional MAC.
 */
package com.cyrezo.indihomesmart.device_tuya.domain.model

data class TuyaDeviceInfoData(
    val deviceSerial: String,
    val ip: String,
    val mac: String?,
    val uuid: String
)
