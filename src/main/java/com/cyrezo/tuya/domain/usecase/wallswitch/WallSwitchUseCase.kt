/*
 * Lists what the wall switch screen needs: load the device, listen for events, change switches,
 * and watch live status. Unlike the smart plug and socket extension interfaces, the API path takes
 * a list of Commands built by the caller, so any mix of codes and values can be sent in one
 * request.
 */
package com.cyrezo.tuya.domain.usecase.wallswitch

import androidx.lifecycle.LiveData

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.domain.model.Commands
import com.cyrezo.tuya.domain.model.WallSwitchModel
import com.cyrezo.tuya.domain.repository.TuyaDeviceListener
import com.cyrezo.tuya.utils.TuyaDeviceStatus

import kotlinx.coroutines.flow.Flow

interface WallSwitchUseCase {
    fun setupDevice(
        deviceId: String
    ): Flow<Resource<WallSwitchModel>>

    fun setDeviceListener(): Flow<TuyaDeviceListener>

    fun updateSwitchPowerState(
        dpId: String,
        newState: Boolean
    ): Flow<Resource<Unit>>

    /**
     * Each map key is a dp id and its value is the new state; all the pairs are sent in one
     * publish.
     */
    fun updateGeneralPowerState(
        dpIdWithValue: Map<String, Boolean>
    ): Flow<Resource<Unit>>

    fun createDeviceControl(
        deviceSerial: String,
        commands: List<Commands>
    ): Flow<Resource<CommonResponse>>

    /**
     * The deviceId is compared with each status's serial field, so the caller must pass the
     * serial.
     */
    fun getTuyaLiveData(
        deviceId: String
    ): LiveData<List<TuyaDeviceStatus>?>
}
