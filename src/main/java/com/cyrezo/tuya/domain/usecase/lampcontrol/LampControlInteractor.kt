/*
 * Forwards lamp commands to the lamp repository along two paths. Methods without a serial call
 * repository methods that name no device, so which lamp they reach is up to the repository. The
 * Api methods wrap one code/value pair in a Commands list and send it with the serial through
 * createDeviceControl. getSmartLampLiveData narrows the repository's shared status LiveData to a
 * single device.
 */
package com.cyrezo.tuya.domain.usecase.lampcontrol

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.domain.model.Commands
import com.cyrezo.tuya.domain.model.LightColour
import com.cyrezo.tuya.domain.model.SmartLampData
import com.cyrezo.tuya.domain.repository.ILampControlRepository
import com.cyrezo.tuya.domain.repository.TuyaDeviceListener
import com.cyrezo.tuya.domain.repository.TuyaLightDeviceListener
import com.cyrezo.tuya.utils.TuyaDeviceStatus

import kotlinx.coroutines.flow.Flow

/**
 * Holds no state of its own, so each returned Flow is exactly what the single injected repository
 * builds.
 */
class LampControlInteractor(private val repository: ILampControlRepository) :
    LampControlUseCase {
    override fun setupLamp(deviceId: String): Flow<TuyaLightDeviceListener> {
        return repository.setupLamp(deviceId)
    }

    /**
     * A new default SmartLampData is built on every call, so calls never share that instance.
     */
    override fun setupLampApi(deviceId: String): Flow<Resource<SmartLampData>> {
        return repository.getDeviceDetailById(deviceId, SmartLampData())
    }

    override fun setupListener(deviceId: String): Flow<TuyaDeviceListener> {
        return repository.setLightningDeviceListener(deviceId)
    }

    /**
     * Takes no device id; which lamp gets switched depends on the repository.
     */
    override fun powerSwitch(isOn: Boolean): Flow<Resource<Unit>> {
        return repository.powerSwitch(isOn)
    }

    /**
     * Every Api method sends a one-element list with the serial, and they differ only in the
     * command code and value.
     */
    override fun powerSwitchApi(deviceSerial: String, isOn: Boolean): Flow<Resource<CommonResponse>> {
        val commandList = listOf(
            Commands(code = "switch_led", value = isOn)
        )
        return repository.createDeviceControl(deviceSerial, commandList)
    }

    /**
     * Brightness and temperature both use updateIntValueState and differ only in the fixed string
     * key they pass.
     */
    override fun setBrightness(value: Int): Flow<Resource<Unit>> {
        return repository.updateIntValueState("22", value)
    }

    override fun setBrightnessApi(deviceSerial: String, value: Int): Flow<Resource<CommonResponse>> {
        val commandList = listOf(
            Commands(code = "bright_value_v2", value = value)
        )
        return repository.createDeviceControl(deviceSerial, commandList)
    }

    override fun setTemperature(value: Int): Flow<Resource<Unit>> {
        return repository.updateIntValueState("23", value)
    }

    override fun setTemperatureApi(deviceSerial: String, value: Int): Flow<Resource<CommonResponse>> {
        val commandList = listOf(
            Commands(code = "temp_value_v2", value = value)
        )
        return repository.createDeviceControl(deviceSerial, commandList)
    }

    override fun setWhiteMode(): Flow<Resource<Unit>> {
        return repository.modeSwitch("white")
    }

    override fun setWhiteModeApi(deviceSerial: String): Flow<Resource<CommonResponse>> {
        val commandList = listOf(
            Commands(code = "work_mode", value = "white")
        )
        return repository.createDeviceControl(deviceSerial, commandList)
    }

    override fun setColourMode(): Flow<Resource<Unit>> {
        return repository.modeSwitch("colour")
    }

    override fun setColourModeApi(deviceSerial: String): Flow<Resource<CommonResponse>> {
        val commandList = listOf(
            Commands(code = "work_mode", value = "colour")
        )
        return repository.createDeviceControl(deviceSerial, commandList)
    }

    override fun setColour(colour: LightColour): Flow<Resource<Unit>> {
        return repository.setColour(colour)
    }

    /**
     * The LightColour object itself is the command value, unlike the Boolean, Int and String
     * values sent above.
     */
    override fun setColourApi(deviceSerial: String, colour: LightColour): Flow<Resource<CommonResponse>> {
        val commandList = listOf(
            Commands(code = "colour_data_v2", value = colour)
        )
        return repository.createDeviceControl(deviceSerial, commandList)
    }

    /**
     * The ?. keeps a null list null. A non-null list is filtered by serial: serials [A, B, A] with
     * deviceId A give two entries, and no match gives an empty list. The mapping reruns on each
     * change of the source.
     */
    override fun getSmartLampLiveData(deviceId: String): LiveData<List<TuyaDeviceStatus>?> {
        return repository.getTuyaLiveData().map {
            it?.filter { tuyaDeviceStatus -> tuyaDeviceStatus.serial==deviceId }
        }
    }

}
