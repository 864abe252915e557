/*
 * Declares the door sensor operations: loading details, listening for device events, updating
 * notification settings, watching one device's live status and reading its event history. Live
 * status is LiveData; the rest are Flows.
 */
package com.cyrezo.tuya.domain.usecase.doorsensor

import androidx.lifecycle.LiveData

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.tuya.domain.model.DoorSensorData
import com.cyrezo.tuya.domain.model.DoorSensorNotification
import com.cyrezo.tuya.domain.repository.TuyaDeviceListener
import com.cyrezo.tuya.presentation.devices.doorsensor.DoorSensorHistoryItem
import com.cyrezo.tuya.utils.TuyaDeviceStatus

import kotlinx.coroutines.flow.Flow

interface DoorSensorUseCase {

    fun setupDevice(deviceId : String) : Flow<Resource<DoorSensorData>>

    fun setDeviceListener(): Flow<TuyaDeviceListener?>

    fun updateDeviceNotification(
        deviceSerial: String,
        notificationSetting: DoorSensorNotification
    ): Flow<Resource<CommonResponse>>


    fun getTuyaLiveData(deviceId: String): LiveData<List<TuyaDeviceStatus>?>

    /**
     * Only the dates default to null. eventId and code have no defaults, so every caller must pass
     * them, even as null.
     */
    fun getDeviceLogs(
        brand: String,
        deviceSerial: String,
        startDate: String? = null,
        endDate: String? = null,
        eventId: List<String>?,
        code: List<String>?
    ): Flow<Resource<List<DoorSensorHistoryItem>>>
}
