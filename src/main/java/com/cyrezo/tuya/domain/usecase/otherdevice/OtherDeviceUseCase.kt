/*
 * Declares the single lookup of another device's details by id as a Resource flow.
 */
package com.cyrezo.tuya.domain.usecase.otherdevice

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.OtherDeviceData

import kotlinx.coroutines.flow.Flow

interface OtherDeviceUseCase {
    fun setupDevice(deviceId: String): Flow<Resource<OtherDeviceData>>
}
