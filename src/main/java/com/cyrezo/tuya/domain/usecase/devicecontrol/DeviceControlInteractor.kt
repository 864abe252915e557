/*
 * Implements DeviceControlUseCase by forwarding each call to the injected
 * IDeviceControlRepository. The only thing it adds is an empty initData instance for the typed
 * detail reads, which fixes the repository's generic T to a concrete model. It holds no state of
 * its own, so call order is whatever the repository requires.
 */
package com.cyrezo.tuya.domain.usecase.devicecontrol

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.tuya.domain.model.CameraData
import com.cyrezo.tuya.domain.model.DeviceData
import com.cyrezo.tuya.domain.repository.IDeviceControlRepository
import com.cyrezo.tuya.domain.repository.TuyaDeviceListener
import com.tuya.smart.sdk.bean.DeviceBean
import java.util.HashMap
import kotlinx.coroutines.flow.Flow

class DeviceControlInteractor(
    private val repository: IDeviceControlRepository
) : DeviceControlUseCase {
    override fun setupDevice(deviceId: String): Flow<HashMap<String, Boolean>>? = repository.setupDevice(deviceId)
    /**
     * A new empty DeviceData is passed on each call, which fixes T to DeviceData for the
     * repository's generic read.
     */
    override fun getDeviceById(deviceId: String): Flow<Resource<DeviceData>>? = repository.getDeviceDetailById(deviceId, DeviceData())
    /**
     * Same as getDeviceById, but a new empty CameraData fixes T to CameraData for the camera read.
     */
    override fun getCameraById(deviceId: String): Flow<Resource<CameraData>>? = repository.getCameraDetailById(deviceId, CameraData())
    override fun getDeviceBean(deviceId: String): DeviceBean? = repository.getDeviceBean(deviceId)
    override fun publishNewState(dpsJson: String): Flow<Resource<Unit>>? = repository.publishNewState(dpsJson)
    override fun setDeviceListener(): Flow<TuyaDeviceListener> = repository.setDeviceListener()

    /**
     * All six arguments are forwarded explicitly. Defaults come from DeviceControlUseCase, because
     * an override cannot declare its own.
     */
    override fun updateTuya(
        msisdn: String,
        deviceSerial: String,
        deviceBrand: String,
        deviceName: String?,
        disableNotification: String?,
        referralCode: String?
    ): Flow<Resource<CommonResponse>> {
        return repository.updateTuya(msisdn, deviceSerial, deviceBrand, deviceName, disableNotification, referralCode)
    }
    override fun deleteTuya(msisdn: String, deviceSerial: String): Flow<Resource<CommonResponse>> {
        return repository.deleteTuya(msisdn, deviceSerial)
    }
    /**
     * Returns the Unit from the repository's suspend delete, so the caller suspends until that
     * delete finishes.
     */
    override suspend fun deleteTuyaFromDatabase(deviceSerial: String) {
        return repository.deleteTuyaFromDatabase(deviceSerial)
    }
}
