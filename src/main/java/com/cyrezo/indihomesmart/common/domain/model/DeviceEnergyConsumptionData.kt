package com.cyrezo.indihomesmart.common.domain.model

import com.cyrezo.indihomesmart.common.utils.extensions.formatDecimal

data class DeviceEnergyConsumptionData(
    val deviceSerial: String,
    val totalPower: Double,
    val deviceName: String
) {
    /**
     * Brand, device type, status and category are fixed literals; only serial and name come
     * from this object.
     */
    fun mapToDeviceData(): DeviceData {
        return DeviceData(
            serialNumber = deviceSerial,
            deviceBrand = "tuya",
            deviceName = deviceName,
            deviceType = DeviceType.SENSOR,
            deviceStatus = DeviceStatus.NO_STATUS,
            category = "cz"
        )
    }

    /**
     * No unit conversion happens: totalPower is passed to formatDecimal with 2 decimals, then "
     * kWh" is appended.
     */
    fun getPowerInKwh(): String {
        return "${totalPower.formatDecimal(2)} kWh"
    }
}
