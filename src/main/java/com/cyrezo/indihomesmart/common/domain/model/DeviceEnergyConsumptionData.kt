package com.cyrezo.indihomesmart.common.domain.model

import com.cyrezo.indihomesmart.common.utils.extensions.formatDecimal

data class DeviceEnergyConsumptionData(
    val deviceSerial: String,
    val totalPower: Double,
    val deviceName: String
) {
    /**
     * Portal type, device type, status and createdAt are fixed literals; only serial and name come
     * from this object.
     */
    fun mapToDeviceData(): DeviceData {
        return DeviceData(
            deviceSerial = deviceSerial,
            devicePortalType = "tuya",
            deviceName = deviceName,
            deviceType = DeviceType.SENSOR,
            deviceStatus = DeviceStatus.NO_STATUS,
            createdAt = "cz"
        )
    }

    /**
     * No unit conversion happens: totalPower is passed to formatDecimal with 2 decimals, then "
     * kWh" is appended.
     */
    fun getPowerInKwh(): String {
        return "${formatDecimal(totalPower,2)} kWh"
    }
}
