/*
 * Fills a smart plug's state from one of two sources: a device bean with its schema list, or a
 * remote DeviceDataResponse. mapData finds the switch and countdown data points by schema type and
 * a substring of the code. mapDataFromDeviceDataResponse looks them up by the fixed codes switch_1
 * and countdown_1. Both overwrite fields in place, so the object keeps whatever the last call set.
 */
package com.cyrezo.tuya.domain.model

import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceDataResponse
import com.tuya.smart.android.device.bean.SchemaBean
import com.tuya.smart.sdk.bean.DeviceBean

data class SmartPlugData(
    var power: Boolean = false,
    var isOnline: Boolean = false,
    var powerDpId: String = "",
    var powerCode: String = "",
    var name: String = "",
    var countDownData: SmartPlugCountDownData? = null
) : DeviceControlData() {
    override fun mapData(
        deviceBean: DeviceBean,
        schemeBeans: Collection<SchemaBean>
    ) {
        this.isOnline = deviceBean.isOnline

        // When several schemas match, each later match overwrites the earlier one, so the last one
        // in iteration order wins.
        schemeBeans.forEach { schemeBean ->
            // set power data
            if (schemeBean.schemaType == "bool" && schemeBean.code.contains("switch")) {
                this.powerCode = schemeBean.code
                this.powerDpId = schemeBean.id

                // This cast throws if the value is absent or is not a Boolean.
                this.power = deviceBean.dps[schemeBean.id] as Boolean

                if (deviceBean.dpName.isNotEmpty()) {
                    // Keeps the current name when no name is stored for this id.
                    this.name = deviceBean.dpName[schemeBean.id] as String? ?: this.name
                }
            }

            // set countdown
            if (schemeBean.schemaType == "value" && schemeBean.code.contains("countdown")) {
                this.countDownData = SmartPlugCountDownData(
                    schemeBean.code,
                    schemeBean.id,
                    deviceBean.dps[schemeBean.id] as Int
                )
            }
        }
    }

    override fun mapDataFromDeviceDataResponse(response: DeviceDataResponse) {
        response.detailTuya?.let {
            this.name = it.deviceName
            this.isOnline = it.online

            this.powerCode = "switch_1"

            val countDownStatus =
                it.status.find { deviceStatus -> deviceStatus.code == "countdown_1" }
            // dpId stays empty. A missing or non-numeric status gives 0, and a Number such as 30.0
            // is truncated to 30.
            this.countDownData =
                SmartPlugCountDownData("countdown_1", value = ((countDownStatus?.value as? Number) ?: 0).toInt())

            val powerStatus = it.status.find { deviceStatus -> deviceStatus.code == "switch_1" }
            // A missing or non-Boolean status reads as off.
            this.power = powerStatus?.value as? Boolean ?: false
        }
    }
}
