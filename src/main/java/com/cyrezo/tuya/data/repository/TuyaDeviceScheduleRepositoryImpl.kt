/*
 * Exposes device timer schedules as cold flows that load, create, update, delete and toggle timers
 * through TuyaDataSource, tagging each call with the current user's msisdn. Every public method
 * emits Resource.Loading first, makes one data source call, then maps ApiResponse.Success or
 * ApiResponse.Error to a matching Resource. Create and update share getDeviceScheduleRequest,
 * which turns a TuyaScheduleListItem into a request by way of getLoops and getDate.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiResponse
import com.cyrezo.indihomesmart.common.data.source.remote.request.CreateDeviceScheduleRequest
import com.cyrezo.indihomesmart.common.data.source.remote.request.ScheduleInstruct
import com.cyrezo.indihomesmart.common.data.source.remote.request.SwitchCommands
import com.cyrezo.indihomesmart.common.utils.DateHelper
import com.cyrezo.tuya.data.TuyaDataSource
import com.cyrezo.tuya.domain.model.DeviceScheduleData
import com.cyrezo.tuya.presentation.schedule.DAYS
import com.cyrezo.tuya.presentation.schedule.list.TuyaScheduleListItem
import com.cyrezo.tuya.utils.TuyaMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds no state of its own, and userData.msisdn is read each time a flow is collected.
 */
class TuyaDeviceScheduleRepositoryImpl(
    private val dataSource: TuyaDataSource,
    private val userData: UserData,
    private val dateHelper: DateHelper
) : TuyaDeviceScheduleRepository {

    override suspend fun getTimerTask(
        deviceId: String,
        functionCode: String
    ): Flow<Resource<List<DeviceScheduleData>>> = flow {
        // Loading is emitted before the network call, so a collector can show progress even if the
        // call later ends with no result.
        emit(Resource.Loading())
        // Any ApiResponse other than Success or Error falls to the empty else branch, so the flow
        // completes after Loading with no final result.
        when (
            val response = dataSource.getScheduleById(
                userData.msisdn,
                deviceId,
                functionCode
            )
        ) {
            is ApiResponse.Success -> {
                emit(Resource.Success(TuyaMapper.mapScheduleResponseToTimerTask(response.data)))
            }

            is ApiResponse.Error -> {
                emit(Resource.Error(response.errorCode, response.errorMessage))
            }

            else -> {}
        }
    }

    override suspend fun addTimer(
        deviceId: String,
        deviceName: String,
        dpCode: String,
        newTimer: TuyaScheduleListItem,
        enableNotification: Boolean
    ): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading())
        // Built inside the flow, so the request body is computed again on each collection.
        val body =
            getDeviceScheduleRequest(deviceId, deviceName, dpCode, newTimer)

        when (val response = dataSource.createSchedule(body)) {
            is ApiResponse.Success -> {
                emit(Resource.Success(Unit))
            }

            is ApiResponse.Error -> {
                emit(Resource.Error(response.errorCode, response.errorMessage))
            }

            else -> {}
        }
    }

    override suspend fun updateTimer(
        deviceId: String,
        deviceName: String,
        dpCode: String,
        newTimer: TuyaScheduleListItem,
        enableNotification: Boolean
    ): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading())
        val body =
            getDeviceScheduleRequest(deviceId, deviceName, dpCode, newTimer)

        // Sends the same body shape as addTimer; the groupId carried in newTimer is what points
        // the request at an existing schedule rather than a new one.
        when (val response = dataSource.updateSchedule(body)) {
            is ApiResponse.Success -> {
                emit(Resource.Success(Unit))
            }

            is ApiResponse.Error -> {
                emit(Resource.Error(response.errorCode, response.errorMessage))
            }

            else -> {}
        }
    }

    override suspend fun deleteTimer(
        deviceId: String,
        category: String,
        groupId: String
    ): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading())
        // The timer is identified by category and groupId, not by a full request body.
        when (val response = dataSource.deleteSchedule(
            userData.msisdn,
            deviceId,
            category,
            groupId
        )) {
            is ApiResponse.Success -> {
                emit(Resource.Success(Unit))
            }

            is ApiResponse.Error -> {
                emit(Resource.Error(response.errorCode, response.errorMessage))
            }

            else -> {}
        }
    }

    override suspend fun updateTimerStatus(
        deviceId: String,
        category: String,
        groupId: String,
        status: Boolean
    ): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading())
        // The boolean is sent as one of two literal strings, so true becomes "enabled".
        val newStatus = if (status) "enabled" else "disabled"
        when (val response = dataSource.updateScheduleStatus(
            userData.msisdn,
            deviceId,
            category,
            groupId,
            newStatus
        )) {
            is ApiResponse.Success -> {
                emit(Resource.Success(Unit))
            }

            is ApiResponse.Error -> {
                emit(Resource.Error(response.errorCode, response.errorMessage))
            }

            else -> {}
        }
    }

    /**
     * Produces one instruct holding a single switch command for dpCode at newTimer.time.
     */
    private fun getDeviceScheduleRequest(
        deviceId: String,
        deviceName: String,
        dpCode: String,
        newTimer: TuyaScheduleListItem
    ): CreateDeviceScheduleRequest {
        // The loops string feeds both the request and getDate, so the date depends on which days
        // were selected.
        val loops = getLoops(newTimer.days)
        val scheduleInstructs: List<ScheduleInstruct> =
            listOf(
                ScheduleInstruct(
                    listOf(SwitchCommands(dpCode, newTimer.isStatusOn == true)),
                    getDate(loops),
                    newTimer.time
                )
            )
        // One-time timers get a "ONE TIME TIMER " prefix before the device name, an empty category
        // becomes "default", and an empty groupId is sent as null.
        return CreateDeviceScheduleRequest(
            msisdn = userData.msisdn,
            deviceSerial = deviceId,
            scheduleName = if (newTimer.oneTimeTimer)
                "ONE TIME TIMER $deviceName"
            else
                deviceName,
            category = newTimer.category.ifEmpty { "default" },
            loops = loops,
            instruct = scheduleInstructs,
            groupId = newTimer.groupId.ifEmpty { null }
        )
    }

    private fun getAction(dpId: String, time: String, statusOn: Boolean?): String {
        val dpsString = "{\"$dpId\": ${statusOn == true}}"
        return "{\"dps\":$dpsString,\"time\":\"$time\"}"
    }

    // One "1"/"0" flag per entry of DAYS, in DAYS order
    private fun getLoops(selectedDays: List<String>): String {
        // If DAYS has seven entries and only the second of them is selected, the result is
        // "0100000"; the order of selectedDays has no effect.
        val stringBuilder = StringBuilder()
        DAYS.forEach {
            if (selectedDays.contains(it)) {
                stringBuilder.append("1")
            } else {
                stringBuilder.append("0")
            }
        }
        return stringBuilder.toString()
    }

    // A timer without repeat days is bound to today's date
    private fun getDate(loops: String): String =
        if (loops == "0000000") {
            // The match only succeeds for exactly seven zeros, so this branch requires DAYS to
            // have seven entries; in every other case an empty date is sent.
            dateHelper.getCurrentDate("yyyyMMdd")
        } else {
            ""
        }
}
