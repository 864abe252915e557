/*
 * Declares a suspending lookup that returns a gateway's sub-devices as DeviceBean items.
 */
package com.cyrezo.tuya.domain.usecase.gateway

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.sdk.bean.DeviceBean

interface GatewayUseCase {
    suspend fun loadGwSubDevices(deviceId: String?): Resource<List<DeviceBean>>
}
