/*
 * Declares the lamp use-case contract. Most controls come in pairs: a plain form that takes no
 * device serial and returns Resource of Unit, and an Api form that takes a serial and returns
 * Resource of CommonResponse. Colour, temperature, brightness and mode setters follow the same
 * pattern.
 */
package com.cyrezo.tuya.domain.usecase.lampcontrol

import androidx.lifecycle.LiveData

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.tuya.domain.model.LightColour
import com.cyrezo.tuya.domain.model.SmartLampData
import com.cyrezo.tuya.domain.repository.TuyaDeviceListener
import com.cyrezo.tuya.domain.repository.TuyaLightDeviceListener
import com.cyrezo.tuya.utils.TuyaDeviceStatus

import kotlinx.coroutines.flow.Flow

interface LampControlUseCase {
    /**
     * setupLamp and setupListener both take a device id but give different listener types.
     */
    fun setupLamp(deviceId: String): Flow<TuyaLightDeviceListener>
    fun setupLampApi(deviceId: String): Flow<Resource<SmartLampData>>
    fun setupListener(deviceId: String): Flow<TuyaDeviceListener>
    fun powerSwitch(isOn: Boolean): Flow<Resource<Unit>>
    fun powerSwitchApi(deviceSerial: String, isOn: Boolean): Flow<Resource<CommonResponse>>
    fun setBrightness(value: Int): Flow<Resource<Unit>>
    fun setBrightnessApi(deviceSerial: String, value: Int): Flow<Resource<CommonResponse>>
    fun setTemperature(value: Int): Flow<Resource<Unit>>
    fun setTemperatureApi(deviceSerial: String, value: Int): Flow<Resource<CommonResponse>>
    fun setWhiteMode(): Flow<Resource<Unit>>
    fun setWhiteModeApi(deviceSerial: String): Flow<Resource<CommonResponse>>
    fun setColourMode(): Flow<Resource<Unit>>
    fun setColourModeApi(deviceSerial: String): Flow<Resource<CommonResponse>>
    fun setColour(colour: LightColour): Flow<Resource<Unit>>
    fun setColourApi(deviceSerial: String, colour: LightColour): Flow<Resource<CommonResponse>>
    /**
     * The list is nullable, and a null from the source stays null instead of becoming empty.
     */
    fun getSmartLampLiveData(deviceId: String): LiveData<List<TuyaDeviceStatus>?>

}
