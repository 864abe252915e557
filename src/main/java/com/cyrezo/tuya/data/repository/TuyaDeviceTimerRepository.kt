/*
 * setup selects the device that later addTimer calls send timer commands to.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.Commands
import kotlinx.coroutines.flow.Flow

interface TuyaDeviceTimerRepository {
    fun setup(deviceId: String)

    fun addTimer(commands: List<Commands>): Flow<Resource<Unit>>
}
