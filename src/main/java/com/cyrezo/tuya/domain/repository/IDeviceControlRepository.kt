/*
 * Declares general device control. It covers setup and detail reads by device id, publishing new
 * data-point state as a JSON string, a listener flow and log queries. It also covers backend
 * update and delete calls that return CommonResponse, plus a suspend delete from the local
 * database.
 */
package com.cyrezo.tuya.domain.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.domain.model.Commands
import com.cyrezo.tuya.domain.model.DeviceControlData
import com.cyrezo.tuya.presentation.devices.doorsensor.DoorSensorHistoryItem
import com.cyrezo.tuya.utils.FirebaseTuyaLiveData
import com.tuya.smart.sdk.bean.DeviceBean
import java.util.HashMap
import kotlinx.coroutines.flow.Flow

interface IDeviceControlRepository {
    fun getTuyaLiveData(): FirebaseTuyaLiveData

    fun setupDevice(deviceId: String): Flow<HashMap<String, Boolean>>

    /**
     * The generic methods return the same DeviceControlData subtype T as the initData passed in.
     * DeviceControlInteractor passes empty DeviceData() or CameraData() instances to get typed
     * results.
     */
    fun <T : DeviceControlData> setupDeviceV2(deviceId: String, initData: T): Flow<T>
    fun <T : DeviceControlData> getDeviceDetailById(deviceId: String, initData: T): Flow<Resource<T>>
    fun <T : DeviceControlData> getCameraDetailById(deviceId: String, initData: T): Flow<Resource<T>>
    /**
     * getDeviceBean is synchronous rather than a Flow, and callers must handle a null return.
     */
    fun getDeviceBean(deviceId: String): DeviceBean?
    fun createDeviceControl(deviceSerial: String, commands: List<Commands>): Flow<Resource<CommonResponse>>
    fun publishNewState(dpsJson: String): Flow<Resource<Unit>>
    fun setDeviceListener(): Flow<TuyaDeviceListener>

    /**
     * startDate, endDate, eventId and code are nullable, so each filter can be left out.
     */
    fun getDeviceLogs(
        brand: String,
        deviceSerial: String,
        startDate: String?,
        endDate: String?,
        eventId: List<String>?,
        code: List<String>?
    ): Flow<Resource<List<DoorSensorHistoryItem>>>

    /**
     * The last three parameters default to null, so callers can pass only msisdn, serial and
     * brand.
     */
    fun updateTuya(
        msisdn: String,
        deviceSerial: String,
        deviceBrand: String,
        deviceName: String? = null,
        disableNotification: String? = null,
        referralCode: String? = null
    ): Flow<Resource<CommonResponse>>

    fun deleteTuya(msisdn: String, deviceSerial: String): Flow<Resource<CommonResponse>>
    /**
     * The local delete is a suspend call with no Resource wrapper, so a failure is not reported as
     * a Resource state.
     */
    suspend fun deleteTuyaFromDatabase(deviceSerial: String)
}
