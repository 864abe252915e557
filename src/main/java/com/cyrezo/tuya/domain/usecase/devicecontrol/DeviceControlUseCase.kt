/*
 * Declares device control for callers. It narrows the repository's generic detail reads to
 * DeviceData and CameraData, and DeviceControlInteractor implements it by delegating to
 * IDeviceControlRepository.
 */
package com.cyrezo.tuya.domain.usecase.devicecontrol

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.tuya.domain.model.CameraData
import com.cyrezo.tuya.domain.model.DeviceData
import com.cyrezo.tuya.domain.repository.TuyaDeviceListener
import com.tuya.smart.sdk.bean.DeviceBean
import java.util.HashMap
import kotlinx.coroutines.flow.Flow

interface DeviceControlUseCase {
    /**
     * These Flow returns are declared nullable, so callers must handle null even though
     * DeviceControlInteractor forwards non-null repository flows.
     */
    fun setupDevice(deviceId: String): Flow<HashMap<String, Boolean>>?
    fun getDeviceById(deviceId: String): Flow<Resource<DeviceData>>?
    fun getCameraById(deviceId: String): Flow<Resource<CameraData>>?
    fun getDeviceBean(deviceId: String): DeviceBean?
    fun publishNewState(dpsJson: String): Flow<Resource<Unit>>?
    fun setDeviceListener(): Flow<TuyaDeviceListener>

    /**
     * These null defaults apply to callers that use this interface, since the implementing
     * override cannot add its own.
     */
    fun updateTuya(
        msisdn: String,
        deviceSerial: String,
        deviceBrand: String,
        deviceName: String? = null,
        disableNotification: String? = null,
        referralCode: String? = null
    ): Flow<Resource<CommonResponse>>
    fun deleteTuya(msisdn: String, deviceSerial: String): Flow<Resource<CommonResponse>>
    suspend fun deleteTuyaFromDatabase(deviceSerial: String)
}
