/*
 * Gets another device's details by id from the device control repository as a Resource flow,
 * passing a fresh default OtherDeviceData on each call.
 */
package com.cyrezo.tuya.domain.usecase.otherdevice

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.OtherDeviceData
import com.cyrezo.tuya.domain.repository.IDeviceControlRepository

import kotlinx.coroutines.flow.Flow

class OtherDeviceInteractor(private val repository: IDeviceControlRepository):
    OtherDeviceUseCase {
    override fun setupDevice(deviceId: String): Flow<Resource<OtherDeviceData>> {
        return repository.getDeviceDetailById(deviceId, OtherDeviceData())
    }
}
