/*
 * Implements the wall switch use case by passing each call to IDeviceControlRepository. Writes can
 * go out as a JSON map from dp id to Boolean through publishNewState, or as a list of Commands
 * built by the caller through createDeviceControl. Live status comes from the repository's shared
 * LiveData, filtered by serial.
 */
package com.cyrezo.tuya.domain.usecase.wallswitch

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.google.gson.Gson
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.domain.model.Commands
import com.cyrezo.tuya.domain.model.WallSwitchModel
import com.cyrezo.tuya.domain.repository.IDeviceControlRepository
import com.cyrezo.tuya.domain.repository.TuyaDeviceListener
import com.cyrezo.tuya.utils.TuyaDeviceStatus

import kotlinx.coroutines.flow.Flow

class WallSwitchUsInteractor (private val repository: IDeviceControlRepository) : WallSwitchUseCase {
    override fun setupDevice(deviceId: String): Flow<Resource<WallSwitchModel>> {
        // A new, empty WallSwitchModel is passed on each call.
        return repository.getDeviceDetailById(deviceId, WallSwitchModel())
    }

    override fun setDeviceListener(): Flow<TuyaDeviceListener> {
        return repository.setDeviceListener()
    }

    override fun updateSwitchPowerState(
        dpId: String,
        newState: Boolean
    ): Flow<Resource<Unit>> {
        // A one-entry map is serialized, so dpId "2" with newState false is published as
        // {"2":false}.
        val newSwitchState = hashMapOf(Pair(dpId, newState))
        return repository.publishNewState(
            dpsJson = Gson().toJson(newSwitchState)
        )
    }

    override fun updateGeneralPowerState(
        dpIdWithValue: Map<String, Boolean>
    ): Flow<Resource<Unit>> {
        return repository.publishNewState(
            dpsJson = Gson().toJson(dpIdWithValue)
        )
    }

    /**
     * The commands are passed on unchanged; building the codes and values is up to the caller.
     */
    override fun createDeviceControl(
        deviceSerial: String,
        commands: List<Commands>
    ): Flow<Resource<CommonResponse>> {
        return repository.createDeviceControl(deviceSerial, commands)
    }

    override fun getTuyaLiveData(deviceId: String): LiveData<List<TuyaDeviceStatus>?> {
        // A null list stays null, and a list with no matching serial becomes an empty list.
        return repository.getTuyaLiveData().map { tuyaDeviceStatus ->
            tuyaDeviceStatus?.filter { it.serial == deviceId }
        }
    }
}
