/*
 * Declares the installation flow: login, fetch a home, then obtain a home-scoped activation token
 * or a public PairingToken. Installation methods then report progress as a stream of
 * TuyaInstallationState. addTuya sends a resulting DeviceBean to the backend, and
 * clearTuyaActivator returns nothing.
 */
package com.cyrezo.tuya.domain.repository

import androidx.lifecycle.LiveData
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.PairingToken
import com.cyrezo.tuya.domain.model.DeviceInstallationInfo
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.flow.Flow

interface ITuyaInstallationRepository {
    fun login(): Flow<Resource<User>>
    /**
     * homeId defaults to null, so the call can be made without an id.
     */
    fun getHome(homeId: Long? = null): Flow<Resource<HomeBean>>
    fun getActivationToken(
        homeId: Long
    ): Flow<Resource<String>>
    fun getPublicActivationToken(): Flow<Resource<PairingToken>>

    fun installDevice(installationInfo: DeviceInstallationInfo): Flow<TuyaInstallationState>
    /**
     * Gateway sub-devices are installed by the gateway's device id instead of a
     * DeviceInstallationInfo.
     */
    fun installGatewaySubDevice(gatewayDevId: String): Flow<TuyaInstallationState>
    fun generateIPCQRCode(
        installationInfo: DeviceInstallationInfo
    ): Flow<TuyaInstallationState>
    /**
     * installCamera is suspend and returns LiveData, unlike the other installation methods, which
     * return Flow.
     */
    suspend fun installCamera(): LiveData<TuyaInstallationState>
    fun addTuya(deviceBean: DeviceBean): Flow<Resource<CommonResponse>>
    fun clearTuyaActivator()
}
