/*
 * Lists what the socket extension screen needs: load the device, watch its live status, and switch
 * one outlet or all of them. Both write methods identify the device by serial and return the
 * server's CommonResponse wrapped in Resource.
 */
package com.cyrezo.tuya.domain.usecase.socketext

import androidx.lifecycle.LiveData

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.tuya.domain.model.SocketExtData
import com.cyrezo.tuya.utils.TuyaDeviceStatus

import kotlinx.coroutines.flow.Flow

interface SocketExtUseCase {
    fun setupDevice(
        deviceId: String
    ): Flow<Resource<SocketExtData>>

    fun getSocketExtLiveData(deviceId: String): LiveData<List<TuyaDeviceStatus>?>

    /**
     * The switch argument is used as the command code for the chosen outlet.
     */
    fun updateSwitchPowerState(
        deviceSerial: String,
        switch: String,
        newState: Boolean
    ): Flow<Resource<CommonResponse>>

    fun updateGeneralPowerState(
        deviceSerial: String,
        isSwitchOn: Boolean
    ): Flow<Resource<CommonResponse>>
}
