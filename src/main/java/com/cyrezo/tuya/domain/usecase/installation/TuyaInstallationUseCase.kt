/*
 * Declares the Tuya installation steps. Device and gateway sub-device installs return Flows of
 * TuyaInstallationState, addTuya takes a DeviceBean, camera continuation returns LiveData after
 * suspending, and finish takes no arguments.
 */
package com.cyrezo.tuya.domain.usecase.installation

import androidx.lifecycle.LiveData

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.tuya.domain.model.DeviceInstallationInfo
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import com.tuya.smart.sdk.bean.DeviceBean

import kotlinx.coroutines.flow.Flow

interface TuyaInstallationUseCase {
    fun installDevice(installationInfo: DeviceInstallationInfo): Flow<TuyaInstallationState>
    fun addTuya(deviceBean: DeviceBean): Flow<Resource<CommonResponse>>
    fun finish()
    fun installGatewaySubDevice(deviceId: String): Flow<TuyaInstallationState>
    suspend fun continueInstallCamera(): LiveData<TuyaInstallationState>
}
