/*
 * Device model that keeps only an online flag, filled either from an SDK DeviceBean or from a
 * remote DeviceDataResponse.
 */
package com.cyrezo.tuya.domain.model

import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceDataResponse
import com.tuya.smart.android.device.bean.SchemaBean
import com.tuya.smart.sdk.bean.DeviceBean

class OtherDeviceData(
    var isOnline: Boolean = false
) : DeviceControlData() {
    /**
     * Schema beans are ignored; only the online flag is copied.
     */
    override fun mapData(deviceBean: DeviceBean, schemeBeans: Collection<SchemaBean>) {
        this.isOnline = deviceBean.isOnline
    }

    override fun mapDataFromDeviceDataResponse(response: DeviceDataResponse) {
        // A missing detailTuya or online value counts as offline.
        this.isOnline = response.detailTuya?.online ?: false
    }
}
