/*
 * Connects device control to the Tuya SDK, to a backend API, to local storage and to a per-user
 * Firebase Realtime Database reference. The shared mTuyaDevice handle is set by setupDevice or
 * setupDeviceV2. setDeviceListener and publishNewState then use it, so they must run after a setup
 * call. Closing the listener flow clears the handle. Each backend call is an anonymous DirectCall:
 * createCall performs the request, callResult turns the response into the result type, and asFlow
 * exposes it as a Flow of Resource.
 */
package com.cyrezo.tuya.data.repository

import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.network.ApiResponse
import com.cyrezo.indihomesmart.common.data.network.DirectCall
import com.cyrezo.indihomesmart.common.data.source.local.LocalDataSource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceLogsResponse
import com.cyrezo.indihomesmart.common.domain.model.Commands
import com.cyrezo.tuya.data.source.remote.DeviceControlRemoteDataSource
import com.cyrezo.tuya.domain.model.DeviceControlData
import com.cyrezo.tuya.domain.repository.IDeviceControlRepository
import com.cyrezo.tuya.domain.repository.TuyaDeviceListener
import com.cyrezo.tuya.presentation.devices.doorsensor.DoorSensorHistoryItem
import com.cyrezo.tuya.utils.FirebaseTuyaLiveData
import com.tuya.smart.android.device.enums.DataTypeEnum
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IDevListener
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaDevice
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow

class DeviceControlRepository(
    val remoteDataSource: DeviceControlRemoteDataSource,
    private val localDataSource: LocalDataSource,
    private val userData: UserData
) : IDeviceControlRepository {

    /**
     * Device handle shared by the setup, listener and publish methods. It is null until a setup
     * flow is collected and is reset to null when the setDeviceListener flow closes.
     */
    var mTuyaDevice: ITuyaDevice? = null

    /**
     * Built once at construction, so the database path uses the value userData.id held at that
     * moment, not any later one.
     */
    private val tuyaDeviceStatuses = FirebaseTuyaLiveData(
        Firebase.database.getReference("/TUYA_DEVICE_STATUS/${userData.id}")
    )

    override fun getTuyaLiveData(): FirebaseTuyaLiveData {
        return tuyaDeviceStatuses
    }

    /**
     * Creating the instance happens only when the flow is collected. The flow emits exactly one
     * map, which is empty if the SDK has no bean or schema for the device.
     */
    override fun setupDevice(deviceId: String): Flow<HashMap<String, Boolean>> {
        return flow {
            mTuyaDevice = TuyaHomeSdk.newDeviceInstance(deviceId)

            val initData = findBooleanDpsId(deviceId)
            emit(initData)
        }
    }

    /**
     * initData is filled in place and the same object is emitted. If either the bean or the schema
     * is null, the flow completes without emitting, although mTuyaDevice has already been
     * replaced.
     */
    override fun<T: DeviceControlData> setupDeviceV2(deviceId: String, initData: T): Flow<T> {
        return flow {
            mTuyaDevice = TuyaHomeSdk.newDeviceInstance(deviceId)
            TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId)?.let { bean ->
                TuyaHomeSdk.getDataInstance().getSchema(deviceId)?.let {
                    initData.mapData(bean, it.values)
                    emit(initData)
                }
            }
        }
    }

    /**
     * callResult mutates the caller's initData and returns that same object, so the caller's
     * reference sees the mapped values.
     */
    override fun<T: DeviceControlData> getCameraDetailById(deviceId: String, initData: T): Flow<Resource<T>> {
        return object : DirectCall<DeviceDataResponse, T>() {

            override suspend fun createCall(): ApiResponse<DeviceDataResponse> {
                return remoteDataSource.getCameraById(deviceId)
            }

            override suspend fun callResult(response: DeviceDataResponse): T {
                initData.mapDataFromDeviceDataResponse(response)
                return initData
            }
        }.asFlow()
    }

    /**
     * Same pattern as getCameraDetailById, but it calls the general device endpoint instead of the
     * camera one.
     */
    override fun <T: DeviceControlData> getDeviceDetailById(deviceId: String, initData: T): Flow<Resource<T>> {
        return object : DirectCall<DeviceDataResponse, T>() {

            override suspend fun createCall(): ApiResponse<DeviceDataResponse> {
                return remoteDataSource.getDeviceById(deviceId)
            }

            override suspend fun callResult(response: DeviceDataResponse): T {
                initData.mapDataFromDeviceDataResponse(response)
                return initData
            }
        }.asFlow()
    }

    /**
     * Reads the SDK's cached bean and returns null when the SDK does not know the device.
     */
    override fun getDeviceBean(deviceId: String): DeviceBean? {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId)
    }

    // Collects the current values of all boolean data points of the device, keyed by dp id
    private fun findBooleanDpsId(deviceId: String): HashMap<String, Boolean> {
        val result = HashMap<String, Boolean>()
        TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId)?.let { bean ->
            TuyaHomeSdk.getDataInstance().getSchema(deviceId)?.let {
                it.values.forEach { schema ->
                    val value = bean.dps[schema.id]
                    // Only schemas whose type matches the OBJ enum type and whose schemaType is
                    // "bool" are kept. For example, dps {"1": true, "2": 30}, with schema 1 being
                    // bool and schema 2 not, gives {"1": true}.
                    if (schema.type == DataTypeEnum.OBJ.type) {
                        when(schema.schemaType) {
                            "bool" -> {
                                (value as? Boolean)?.let { result[schema.id] = it }
                            }
                        }
                    }
                }
            }
        }
        // Empty when the bean or schema is missing or no dp is a readable Boolean.
        return result
    }

    /**
     * If mTuyaDevice is null, no listener is registered and the flow stays open without emitting
     * until it is cancelled.
     */
    override fun setDeviceListener(): Flow<TuyaDeviceListener> {
        return callbackFlow  {
            val listener = object : IDevListener {
                override fun onDpUpdate(devId: String?, dpStr: String?) {
                    val gson = Gson()
                    val type = object : TypeToken<HashMap<String, Any>>() {}.type
                    // Gson turns untyped JSON numbers into Double. For example, {"1":true,"2":30}
                    // becomes {"1"=true, "2"=30.0}, so consumers must not cast numeric dps to Int.
                    val dps: Map<String, Any> = gson.fromJson(dpStr, type)

                    // trySend never suspends the SDK callback, and its result is ignored.
                    trySend(TuyaDeviceListener.OnDeviceStateChanged(dps))
                }

                override fun onRemoved(devId: String?) { }

                override fun onStatusChanged(devId: String?, online: Boolean) {
                    trySend(TuyaDeviceListener.OnStatusChanged(online))
                }

                override fun onNetworkStatusChanged(devId: String?, status: Boolean) {
                }

                override fun onDevInfoUpdate(devId: String?) {
                }
            }

            mTuyaDevice?.registerDevListener(listener)

            // Cancelling the collector unregisters the listener and clears the shared handle.
            // After that, publishNewState does nothing until a setup method runs again.
            awaitClose {
                mTuyaDevice?.unRegisterDevListener()
                mTuyaDevice = null
            }
        }
    }

    /**
     * The flow sends at most one Success or Error but is never closed by the callback, so the
     * collector must cancel it. If mTuyaDevice is null, nothing is published and nothing is
     * emitted.
     */
    override fun publishNewState(dpsJson: String): Flow<Resource<Unit>> {
        return callbackFlow {
            val listener = object : IResultCallback {
                override fun onSuccess() {
                    trySend(Resource.Success(Unit))
                }

                override fun onError(code: String?, error: String?) {
                    // A null or non-numeric code maps to 0 and a null message to an empty string.
                    trySend(Resource.Error(code?.toIntOrNull() ?: 0, error.orEmpty()))
                }
            }
            // The auto publish mode lets the SDK choose how the dps reach the device.
            mTuyaDevice?.publishDps(
                dpsJson,
                TYDevicePublishModeEnum.TYDevicePublishModeAuto,
                listener
            )

            awaitClose {  }
        }
    }

    /**
     * All arguments are passed unchanged to the remote call. Nullable ones stay null.
     */
    override fun updateTuya(
        msisdn: String,
        deviceSerial: String,
        deviceBrand: String,
        deviceName: String?,
        disableNotification: String?,
        referralCode: String?
    ): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse, CommonResponse>() {

            override suspend fun createCall(): ApiResponse<CommonResponse> {
                return remoteDataSource.updateTuya(
                    msisdn,
                    deviceSerial,
                    deviceBrand,
                    deviceName,
                    disableNotification,
                    referralCode
                )
            }

            override suspend fun callResult(response: CommonResponse): CommonResponse {
                // Copies code, message and success into a new CommonResponse instead of returning
                // the response object.
                return CommonResponse(response.code, response.message, response.success)
            }
        }.asFlow()
    }

    /**
     * Removes the device only on the backend. The local record is removed separately by
     * deleteTuyaFromDatabase, so the caller decides the order of the two steps.
     */
    override fun deleteTuya(msisdn: String, deviceSerial: String): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse, CommonResponse>() {

            override suspend fun createCall(): ApiResponse<CommonResponse> {
                return remoteDataSource.deleteTuya(
                    msisdn = msisdn,
                    deviceSerial = deviceSerial
                )
            }

            override suspend fun callResult(response: CommonResponse): CommonResponse {
                return CommonResponse(response.code, response.message, response.success)
            }
        }.asFlow()
    }

    override suspend fun deleteTuyaFromDatabase(deviceSerial: String) {
        // Deletes the locally stored device keyed by its serial.
        localDataSource.removeDevice(deviceSerial)
    }

    override fun createDeviceControl(
        deviceSerial: String,
        commands: List<Commands>
    ): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse, CommonResponse>() {
            override suspend fun createCall(): ApiResponse<CommonResponse> {
                // The ndmain parameter takes userData.msisdn, read each time the call is created.
                return remoteDataSource.createDeviceControl(
                    ndmain = userData.msisdn,
                    deviceSerial = deviceSerial,
                    commands = commands
                )
            }

            override suspend fun callResult(response: CommonResponse): CommonResponse {
                return CommonResponse(response.code, response.message, response.success )
            }
        }.asFlow()
    }

    override fun getDeviceLogs(
        brand: String,
        deviceSerial: String,
        startDate: String?,
        endDate: String?,
        eventId: List<String>?,
        code: List<String>?
    ): Flow<Resource<List<DoorSensorHistoryItem>>> {
        return object : DirectCall<DeviceLogsResponse, List<DoorSensorHistoryItem>>() {
            override suspend fun createCall(): ApiResponse<DeviceLogsResponse> {
                // The nullable date, event and code filters are forwarded as given, while msisdn
                // comes from the current user.
                return remoteDataSource.getDeviceLogs(
                    brand = brand,
                    msisdn = userData.msisdn,
                    deviceSerial = deviceSerial,
                    startDate = startDate,
                    endDate = endDate,
                    eventId = eventId,
                    code = code
                )
            }

            override suspend fun callResult(response: DeviceLogsResponse): List<DoorSensorHistoryItem> {
                // Converts the whole log response into door-sensor history items.
                return DoorSensorHistoryItem.mapFromDeviceLogsResponse(response)
            }

        }.asFlow()
    }

}
