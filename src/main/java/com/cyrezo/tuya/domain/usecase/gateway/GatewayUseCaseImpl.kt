/*
 * Implements the gateway use case by delegating straight to TuyaDataSource, adding no mapping,
 * caching or error handling of its own.
 */
package com.cyrezo.tuya.domain.usecase.gateway

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.data.TuyaDataSource
import com.tuya.smart.sdk.bean.DeviceBean

class GatewayUseCaseImpl(
    private val tuyaDataSource: TuyaDataSource
) : GatewayUseCase {
    /**
     * A null deviceId is passed through as is.
     */
    override suspend fun loadGwSubDevices(deviceId: String?): Resource<List<DeviceBean>> {
        return tuyaDataSource.getGwSubDevices(deviceId)
    }
}
