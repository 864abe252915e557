/*
 * Implements the socket extension use case on top of IDeviceControlRepository. Loading a device
 * and watching its status work the same way as for the other device types. Every power change
 * builds a list of Commands and sends it through createDeviceControl for the given serial; this
 * class never uses the dp-id publish path.
 */
package com.cyrezo.tuya.domain.usecase.socketext

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.domain.model.Commands
import com.cyrezo.tuya.domain.model.SocketExtData
import com.cyrezo.tuya.domain.repository.IDeviceControlRepository
import com.cyrezo.tuya.utils.TuyaDeviceStatus

import kotlinx.coroutines.flow.Flow

class SocketExtInteractor (private val repository: IDeviceControlRepository) : SocketExtUseCase {
    override fun setupDevice(deviceId: String): Flow<Resource<SocketExtData>> {
        // A new, empty SocketExtData is passed on each call.
        return repository.getDeviceDetailById(deviceId, SocketExtData())
    }

    override fun getSocketExtLiveData(deviceId: String): LiveData<List<TuyaDeviceStatus>?> {
        // If the repository emits null, the result is null; if no status has a matching serial,
        // the result is an empty list.
        return repository.getTuyaLiveData().map {
            it?.filter { tuyaDeviceStatus ->
                tuyaDeviceStatus.serial == deviceId
            }
        }
    }

    /**
     * The caller supplies the command code, so any one switch can be set; for example, "switch_3"
     * with false sends a single command.
     */
    override fun updateSwitchPowerState(deviceSerial: String, switch: String, newState: Boolean): Flow<Resource<CommonResponse>> {
        val data = listOf(
            Commands(
                code = switch,
                value = newState
            )
        )
        return repository.createDeviceControl(deviceSerial, data)
    }

    override fun updateGeneralPowerState(
        deviceSerial: String,
        isSwitchOn: Boolean
    ): Flow<Resource<CommonResponse>> {
        // A single request carries five commands with the same value; for example,
        // isSwitchOn=false sets switch_1 through switch_5 to false together.
        val data = listOf(
            Commands(
                code = "switch_1",
                value = isSwitchOn
            ),
            Commands(
                code = "switch_2",
                value = isSwitchOn
            ),
            Commands(
                code = "switch_3",
                value = isSwitchOn
            ),
            Commands(
                code = "switch_4",
                value = isSwitchOn
            ),
            Commands(
                code = "switch_5",
                value = isSwitchOn
            ),
        )
        return repository.createDeviceControl(deviceSerial, data)
    }
}
