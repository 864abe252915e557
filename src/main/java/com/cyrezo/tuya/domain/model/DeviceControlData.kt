/*
 * Base for device control models: each subclass fills its own state either from a Tuya DeviceBean
 * plus its schema entries, or from a remote DeviceDataResponse.
 */
package com.cyrezo.tuya.domain.model

import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceDataResponse
import com.tuya.smart.android.device.bean.SchemaBean
import com.tuya.smart.sdk.bean.DeviceBean

abstract class DeviceControlData {

    abstract fun mapData(
        deviceBean: DeviceBean,
        schemeBeans: Collection<SchemaBean>,
    )

    abstract fun mapDataFromDeviceDataResponse(deviceDataResponse: DeviceDataResponse)
}
