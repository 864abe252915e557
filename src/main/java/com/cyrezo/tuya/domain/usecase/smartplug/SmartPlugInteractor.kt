/*
 * Implements the smart plug use case by passing each call to IDeviceControlRepository. Changes
 * reach the device by one of two paths: publishNewState takes a JSON object that maps dp ids to
 * Boolean values, while createDeviceControl takes a list of Commands for a device serial. Status
 * updates come from the repository's shared LiveData, filtered down to one device.
 */
package com.cyrezo.tuya.domain.usecase.smartplug

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.google.gson.Gson
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.domain.model.Commands
import com.cyrezo.tuya.domain.model.SmartPlugData
import com.cyrezo.tuya.domain.repository.IDeviceControlRepository
import com.cyrezo.tuya.domain.repository.TuyaDeviceListener
import com.cyrezo.tuya.utils.TuyaDeviceStatus

import kotlinx.coroutines.flow.Flow

class SmartPlugInteractor (private val repository: IDeviceControlRepository) : SmartPlugUseCase {
    override fun setupDevice(deviceId: String): Flow<Resource<SmartPlugData>> {
        // A new, empty SmartPlugData is created and passed on every call.
        return repository.getDeviceDetailById(deviceId, SmartPlugData())
    }

    override fun setDeviceListener(): Flow<TuyaDeviceListener> {
        return repository.setDeviceListener()
    }

    override fun updateSwitchPowerState(
        dpId: String,
        newState: Boolean
    ): Flow<Resource<Unit>> {
        // The map has a single entry, so Gson writes one key; for example, dpId "1" with newState
        // true becomes {"1":true}.
        val newSwitchState = hashMapOf(Pair(dpId, newState))
        return repository.publishNewState(
            dpsJson = Gson().toJson(newSwitchState)
        )
    }

    override fun updateGeneralPowerState(
        dpIdWithValue: Map<String, Boolean>
    ): Flow<Resource<Unit>> {
        // All entries go out in one publish; an empty map serializes to {}.
        return repository.publishNewState(
            dpsJson = Gson().toJson(dpIdWithValue)
        )
    }

    override fun updateSwitchPowerStateApi(
        deviceSerial: String,
        newState: Boolean
    ): Flow<Resource<CommonResponse>> {
        // The code is fixed to "switch_1", so this path only ever changes that one switch.
        val data = listOf(
            Commands(
                code = "switch_1",
                value = newState
            )
        )
        return repository.createDeviceControl(deviceSerial, data)
    }

    override fun getSmartPlugLiveData(deviceId: String): LiveData<List<TuyaDeviceStatus>?> {
        // A null list stays null, and a list with no matching serial becomes an empty list.
        return repository.getTuyaLiveData().map { tuyaDeviceStatus ->
            tuyaDeviceStatus?.filter { it.serial == deviceId }
        }
    }

}
