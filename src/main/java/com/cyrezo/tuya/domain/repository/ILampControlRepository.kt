/*
 * Declares lamp control. Power, mode, colour and integer data-point writes each return
 * Flow<Resource<Unit>>. setupLamp emits TuyaLightDeviceListener events carrying SmartLampData,
 * while setLightningDeviceListener emits plain TuyaDeviceListener events.
 */
package com.cyrezo.tuya.domain.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.domain.model.Commands
import com.cyrezo.tuya.domain.model.DeviceControlData
import com.cyrezo.tuya.domain.model.LightColour
import com.cyrezo.tuya.utils.FirebaseTuyaLiveData
import kotlinx.coroutines.flow.Flow

interface ILampControlRepository {
    fun getTuyaLiveData(): FirebaseTuyaLiveData

    fun <T : DeviceControlData> getDeviceDetailById(deviceId: String, initData: T): Flow<Resource<T>>
    fun setupLamp(deviceId: String): Flow<TuyaLightDeviceListener>
    fun setLightningDeviceListener(deviceId: String): Flow<TuyaDeviceListener>

    fun powerSwitch(isOn: Boolean): Flow<Resource<Unit>>
    fun modeSwitch(mode: String): Flow<Resource<Unit>>
    fun setColour(colour: LightColour): Flow<Resource<Unit>>
    /**
     * Writes one data point, addressed by its id string, with an integer value.
     */
    fun updateIntValueState(dpId: String, value: Int): Flow<Resource<Unit>>
    fun createDeviceControl(deviceSerial: String, commands: List<Commands>): Flow<Resource<CommonResponse>>
}
