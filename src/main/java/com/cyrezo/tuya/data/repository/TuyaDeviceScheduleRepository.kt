/*
 * Defines the contract for device timer schedules: reading the timer tasks for a function code,
 * and adding, updating, deleting and toggling timers. Each call is a suspend function that returns
 * a Flow of Resource, so the caller collects loading, success and error states. Delete and status
 * updates identify a timer by category and groupId, while add and update take a full schedule
 * item.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.DeviceScheduleData
import com.cyrezo.tuya.presentation.schedule.list.TuyaScheduleListItem
import kotlinx.coroutines.flow.Flow

interface TuyaDeviceScheduleRepository {
    suspend fun getTimerTask(
        deviceId: String,
        functionCode: String
    ): Flow<Resource<List<DeviceScheduleData>>>

    suspend fun addTimer(
        deviceId: String,
        deviceName: String,
        dpCode: String,
        newTimer: TuyaScheduleListItem,
        enableNotification: Boolean
    ): Flow<Resource<Unit>>

    suspend fun updateTimer(
        deviceId: String,
        deviceName: String,
        dpCode: String,
        newTimer: TuyaScheduleListItem,
        enableNotification: Boolean
    ): Flow<Resource<Unit>>

    suspend fun deleteTimer(
        deviceId: String,
        category: String,
        groupId: String
    ): Flow<Resource<Unit>>

    suspend fun updateTimerStatus(
        deviceId: String,
        category: String,
        groupId: String,
        status: Boolean
    ): Flow<Resource<Unit>>
}
