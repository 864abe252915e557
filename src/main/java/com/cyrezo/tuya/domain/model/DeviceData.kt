/*
 * Holds a device's descriptive fields as mutable strings and fills them from a remote
 * DeviceDataResponse, using empty strings wherever nested details are absent.
 */
package com.cyrezo.tuya.domain.model

import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceDataResponse
import com.tuya.smart.android.device.bean.SchemaBean
import com.tuya.smart.sdk.bean.DeviceBean

data class DeviceData (
    var sensorName: String = "",
    var sensorSerial: String = "",
    var ip : String = "",
    var macAddress : String = "",
    var timeZone : String = "",
    var category: String = "",
    var disableNotification: String = "",
) : DeviceControlData() {
    override fun mapData(deviceBean: DeviceBean, schemeBeans: Collection<SchemaBean>) {
        TODO("Not yet implemented")
    }

    override fun mapDataFromDeviceDataResponse(response: DeviceDataResponse) {
        this.sensorName = response.sensorName
        this.sensorSerial = response.sensorSerial
        // When detailTuya is null, category, ip, macAddress and timeZone all fall back to "".
        this.category = response.detailTuya?.category ?: ""
        this.ip = response.detailTuya?.ip ?: ""
        this.macAddress = response.detailTuya?.macAddress ?: ""
        // Only an offset of exactly "+07:00" becomes the zone ID "Asia/Jakarta"; any other value,
        // such as "+08:00", is copied unchanged.
        this.timeZone = if (response.detailTuya?.timeZone == "+07:00") {
            "Asia/Jakarta"
        } else {
            response.detailTuya?.timeZone ?: ""
        }
        // The safe cast yields "" whenever disableNotification is missing or is not a String.
        this.disableNotification = (response.detailTuya?.disableNotification as? String) ?: ""
    }
}
