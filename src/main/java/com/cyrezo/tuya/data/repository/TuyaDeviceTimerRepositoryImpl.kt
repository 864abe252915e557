/*
 * Sends timer commands through the remote device-control source for the device chosen by setup,
 * using the user's msisdn, and reports Loading and then Success or Error.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiResponse
import com.cyrezo.indihomesmart.common.domain.model.Commands
import com.cyrezo.tuya.data.source.remote.DeviceControlRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TuyaDeviceTimerRepositoryImpl(
    private val dataSource: DeviceControlRemoteDataSource,
    private val userData: UserData
) : TuyaDeviceTimerRepository {
    /**
     * This stays null until setup runs, and addTimer then sends an empty device id.
     */
    private var deviceId: String? = null
    override fun setup(deviceId: String) {
        this.deviceId = deviceId
    }

    /**
     * The flow is cold, so the request runs again on each collection.
     */
    override fun addTimer(commands: List<Commands>): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading())

        val result =
            dataSource.createDeviceControl(userData.msisdn, deviceId ?: "", commands)

        // A response that is neither Error nor Success emits nothing beyond Loading.
        if (result is ApiResponse.Error) {
            emit(Resource.Error(result.errorCode, result.errorMessage))
        } else if (result is ApiResponse.Success) {
            emit(Resource.Success(Unit))
        }
    }
}
