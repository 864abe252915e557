/*
 * Fills a door sensor's state from one of two sources, overwriting fields in place. One source is
 * a Tuya SDK device with its schema list; the other is a backend device-data response. Each mapper
 * scans its input once and sets only the fields whose data points it recognises. Fields not found
 * keep their previous or default values.
 */
package com.cyrezo.tuya.domain.model

import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceDataResponse
import com.tuya.smart.android.device.bean.SchemaBean
import com.tuya.smart.sdk.bean.DeviceBean

data class DoorSensorData(
    var dpIdStatus: String = "",
    var dpIdBattery: String = "",
    var isOpen: Boolean = false,
    var isOnline: Boolean = false,
    var batteryStatus: BatteryStatus = BatteryStatus.HIGH,
    var deviceName: String = "",
    var notificationSetting: DoorSensorNotification = DoorSensorNotification(false, false, false),
    var brand: String = ""
) : DeviceControlData() {

    /**
     * Reads current values from the device's dps map, keyed by each schema's id. The casts throw
     * if the stored value has a different type.
     */
    override fun mapData(deviceBean: DeviceBean, schemeBeans: Collection<SchemaBean>) {
        this.isOnline = deviceBean.isOnline
        schemeBeans.forEach {
            if (it.schemaType == "bool") {
                if (it.code.equals("doorcontact_state", true)) {
                    dpIdStatus = it.id
                    isOpen = deviceBean.dps[it.id] as Boolean
                }
            }
            if (it.schemaType == "value") {
                dpIdBattery = it.id
                // Thresholds: above 50 is HIGH, 11 to 50 is MIDDLE, 10 and below is LOW. For
                // example, 50 gives MIDDLE and 10 gives LOW.
                val statusBattery = deviceBean.dps[it.id] as Int
                batteryStatus =
                    if (statusBattery > 50) BatteryStatus.HIGH
                    else if (statusBattery <= 10) BatteryStatus.LOW
                    else BatteryStatus.MIDDLE
            }
            if (it.schemaType == "enum") {
                dpIdBattery = it.id
                val statusBattery = deviceBean.dps[it.id] as String
                // Enum values are matched by uppercased name, so "low" becomes LOW. A name with no
                // matching constant makes valueOf throw.
                batteryStatus = BatteryStatus.valueOf(statusBattery.uppercase())
            }
        }
    }

    override fun mapDataFromDeviceDataResponse(response: DeviceDataResponse) {
        // Nothing changes when the response has no Tuya detail.
        response.detailTuya?.let { tuya ->
            this.isOnline = tuya.online
            this.deviceName = tuya.deviceName
            this.notificationSetting = DoorSensorNotification.fromApiResponse(tuya.disableNotification.toString())
            tuya.status.forEach { status ->
                if (status.code == "doorcontact_state") {
                    // A non-Boolean status value counts as closed.
                    this.isOpen = status.value as? Boolean ?: false
                }
                if (status.code == "battery_state") {
                    // An unrecognised battery name keeps the previous status instead of resetting
                    // it.
                    this.batteryStatus = BatteryStatus.fromName(status.value.toString()) ?: this.batteryStatus
                }
            }
            this.brand = tuya.deviceBrand
        }
    }

}
