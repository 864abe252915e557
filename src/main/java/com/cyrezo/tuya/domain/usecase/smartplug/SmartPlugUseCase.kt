/*
 * Lists what the smart plug screen can do: load the device, listen for device events, change power
 * state, and watch live status. Power can be changed in two ways: by dp id, which returns Resource
 * of Unit, or by device serial, which returns the server's CommonResponse.
 */
package com.cyrezo.tuya.domain.usecase.smartplug

import androidx.lifecycle.LiveData

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.tuya.domain.model.SmartPlugData
import com.cyrezo.tuya.domain.repository.TuyaDeviceListener
import com.cyrezo.tuya.utils.TuyaDeviceStatus

import kotlinx.coroutines.flow.Flow

interface SmartPlugUseCase {
    fun setupDevice(
        deviceId: String
    ): Flow<Resource<SmartPlugData>>

    fun setDeviceListener(): Flow<TuyaDeviceListener>

    fun updateSwitchPowerState(
        dpId: String,
        newState: Boolean
    ): Flow<Resource<Unit>>

    /**
     * Each map key is a dp id and its value is the new state; all the pairs are sent together.
     */
    fun updateGeneralPowerState(
        dpIdWithValue: Map<String, Boolean>
    ): Flow<Resource<Unit>>

    fun updateSwitchPowerStateApi(
        deviceSerial: String,
        newState: Boolean
    ): Flow<Resource<CommonResponse>>


    fun getSmartPlugLiveData(deviceId: String): LiveData<List<TuyaDeviceStatus>?>
}
