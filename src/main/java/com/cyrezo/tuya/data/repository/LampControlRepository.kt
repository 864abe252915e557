/*
 * Controls one Tuya smart lamp through the Tuya SDK and exposes each operation as a Flow.
 * setupLamp creates the light device kept in mTuyaLightDevice and emits a SmartLampData snapshot
 * built from its data points. The listener, power, data point, mode and colour methods all act on
 * that same instance and send nothing while it is null, so setupLamp must be collected first.
 * Closing the setupLamp flow or the listener flow unregisters the listener and clears the shared
 * device. Backend control and detail requests go through DirectCall flows, and a Firebase-backed
 * live data keyed by the user's id carries device statuses.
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
import com.cyrezo.indihomesmart.common.domain.model.Commands
import com.cyrezo.tuya.data.source.remote.DeviceControlRemoteDataSource
import com.cyrezo.tuya.domain.model.BooleanValue
import com.cyrezo.tuya.domain.model.DeviceControlData
import com.cyrezo.tuya.domain.model.IntValue
import com.cyrezo.tuya.domain.model.LightColour
import com.cyrezo.tuya.domain.model.SmartLampData
import com.cyrezo.tuya.domain.model.StringValue
import com.cyrezo.tuya.domain.repository.ILampControlRepository
import com.cyrezo.tuya.domain.repository.TuyaDeviceListener
import com.cyrezo.tuya.domain.repository.TuyaLightDeviceListener
import com.cyrezo.tuya.utils.FirebaseTuyaLiveData
import com.tuya.smart.centralcontrol.TuyaLightDevice
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IDevListener
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.centralcontrol.api.ITuyaLightDevice
import com.tuya.smart.sdk.centralcontrol.api.constants.LightMode
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

class LampControlRepository(
    private val remoteDataSource: DeviceControlRemoteDataSource,
    private val localDataSource: LocalDataSource,
    private val userData: UserData
) : ILampControlRepository {

    /**
     * Shared by every SDK call below. It is set in setupLamp and set back to null when either the
     * setupLamp flow or the listener flow closes; after that, the control flows stay open without
     * emitting until setupLamp is collected again.
     */
    private var mTuyaLightDevice: ITuyaLightDevice? = null
    /**
     * Built once per repository on the status node for this user's id; getTuyaLiveData hands out
     * this same instance every time.
     */
    private val tuyaDeviceStatuses: FirebaseTuyaLiveData = FirebaseTuyaLiveData(
        Firebase.database.getReference("/TUYA_DEVICE_STATUS/" + userData.id)
    )

    /**
     * Emits one snapshot and then stays open until cancelled. Data point values are filled in only
     * when the SDK has both a device bean and a schema for the id; otherwise the snapshot carries
     * just the device id.
     */
    override fun setupLamp(deviceId: String) = callbackFlow<TuyaLightDeviceListener> {
        mTuyaLightDevice = TuyaLightDevice(deviceId)
        var smartLampData = SmartLampData(deviceId = deviceId)

        val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId)

        deviceBean?.let {
            smartLampData.isOnline = it.isOnline
            val schemaBeanMap = TuyaHomeSdk.getDataInstance().getSchema(deviceId)
            schemaBeanMap?.let {
                // Values come from the newly created light device, not from the bean; keys not
                // matched in the when below are logged and then ignored.
                mTuyaLightDevice?.dataPoints?.let {
                    for (item in it.entries) {
                        Timber.d("Light dps " + item.key + " " + item.value)
                        // the schema entry whose code is contained in the data point key
                        val schemBean = schemaBeanMap.values.find { entry -> entry.code == item.key }
                            ?: schemaBeanMap.values.find { entry ->
                            item.key.contains(entry.code)
                        }
                        // An exact code match wins; otherwise the first schema entry whose code is
                        // a substring of the data point key. The id stays empty when none matches.
                        val id = schemBean?.id ?: ""

                        // Each value is cast to the type expected for its key, so a value of
                        // another type throws ClassCastException inside the flow.
                        when (item.key) {
                            "countdown_1" -> {
                                smartLampData.countDown = IntValue(item.value as Int, item.key, id)
                            }

                            "control_data" -> {
                                smartLampData.control =
                                    StringValue(item.value as String, item.key, id)
                            }

                            "bright_value_v2" -> {
                                smartLampData.bright = IntValue(item.value as Int, item.key, id)
                            }

                            "music_data" -> {
                                smartLampData.music = StringValue(item.value as String, item.key, id)
                            }

                            "switch_led" -> {
                                smartLampData.switchLed =
                                    BooleanValue(item.value as Boolean, item.key, id)
                            }

                            "temp_value_v2" -> {
                                smartLampData.temperature = IntValue(item.value as Int, item.key, id)
                            }

                            "colour_data_v2" -> {
                                smartLampData.colour = StringValue(item.value as String, item.key, id)
                                // The same string is also decoded into hue, saturation and value,
                                // so callers get both the raw and the parsed colour.
                                smartLampData.lightColour =
                                    convertColourStringIntoLightColour(item.value as String)
                            }

                            "scene_data_v2" -> {
                                smartLampData.scene = StringValue(item.value as String, item.key, id)
                            }

                            "work_mode" -> {
                                smartLampData.workMode =
                                    StringValue(item.value as String, item.key, id)
                            }
                        }

                    }
                }
            }
        }

        // Sent once; later changes arrive only through setLightningDeviceListener.
        trySend(TuyaLightDeviceListener.OnDeviceStateChanged(smartLampData))

        // This also removes any listener registered by setLightningDeviceListener and drops the
        // device that every other SDK flow depends on.
        awaitClose {
            mTuyaLightDevice?.unRegisterDevListener()
            mTuyaLightDevice = null
        }
    }

    /**
     * Registers on the device created by setupLamp; when setupLamp has not run, nothing is
     * registered and the flow just waits. Data point updates and online changes are forwarded;
     * removal, network and info callbacks send nothing.
     */
    override fun setLightningDeviceListener(deviceId: String) = callbackFlow<TuyaDeviceListener> {
        mTuyaLightDevice?.registerDevListener(object : IDevListener {
            override fun onDpUpdate(devId: String?, dpStr: String?) {
                // Gson decodes JSON numbers into a Map<String, Any> as Double, so an integer data
                // point such as a brightness of 500 arrives here as 500.0, unlike the Int values
                // read in setupLamp.
                val dataPointMap: Map<String, Any> = Gson().fromJson(
                    dpStr,
                    object : TypeToken<HashMap<String, Any>>() {}.type
                )

                trySend(TuyaDeviceListener.OnDeviceStateChanged(dataPointMap))

            }

            override fun onRemoved(devId: String?) {

            }

            override fun onStatusChanged(devId: String?, online: Boolean) {
                trySend(TuyaDeviceListener.OnStatusChanged(online))
            }

            override fun onNetworkStatusChanged(devId: String?, status: Boolean) {

            }

            override fun onDevInfoUpdate(devId: String?) {

            }
        })
        awaitClose {
            mTuyaLightDevice?.unRegisterDevListener()
            mTuyaLightDevice = null
        }
    }

    /**
     * The result comes from the SDK callback as Success or Error. The empty awaitClose keeps the
     * flow open after that, so the collector must cancel it or take only the first value.
     */
    override fun powerSwitch(isOn: Boolean) = callbackFlow<Resource<Unit>> {
        mTuyaLightDevice?.powerSwitch(isOn, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                // A null or non-numeric code becomes 0 and a null message becomes empty. Otherwise
                // the code is parsed as a decimal integer.
                trySend(Resource.Error(code?.toIntOrNull() ?: 0, error ?: ""))
            }

            override fun onSuccess() {
                trySend(Resource.Success(Unit))
            }
        })
        awaitClose { }
    }

    /**
     * Publishes a single data point as a JSON object keyed by dpId; for example dpId "22" with
     * value 500 is sent as {"22":500}. Results and the open-ended flow work as in powerSwitch.
     */
    override fun updateIntValueState(dpId: String, value: Int) = callbackFlow<Resource<Unit>> {
        val dpList: HashMap<String, Any> = HashMap()
        dpList[dpId] = value
        mTuyaLightDevice?.publishDps(Gson().toJson(dpList), object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                trySend(Resource.Error(code?.toIntOrNull() ?: 0, error ?: ""))
            }

            override fun onSuccess() {
                trySend(Resource.Success(Unit))

            }
        })
        awaitClose { }
    }

    override fun modeSwitch(mode: String) = callbackFlow<Resource<Unit>> {
        // Only the exact string "colour" selects colour mode; any other value, including a
        // different case, selects white mode.
        val workMode = if (mode == "colour") {
            LightMode.MODE_COLOUR
        } else {
            LightMode.MODE_WHITE
        }
        mTuyaLightDevice?.workMode(workMode, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                trySend(Resource.Error(code?.toIntOrNull() ?: 0, error ?: ""))
            }

            override fun onSuccess() {
                trySend(Resource.Success(Unit))
            }
        })
        awaitClose { }
    }

    override fun setColour(colour: LightColour) = callbackFlow<Resource<Unit>> {
        // Hue, saturation and value are passed through unchanged, so a LightColour parsed by
        // convertColourStringIntoLightColour can be sent back as it is.
        mTuyaLightDevice?.colorHSV(
            colour.h,
            colour.s,
            colour.v,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    trySend(Resource.Error(code?.toIntOrNull() ?: 0, error ?: ""))
                }

                override fun onSuccess() {
                    trySend(Resource.Success(Unit))
                }
            })
        awaitClose { }
    }

    /**
     * The user's msisdn, the device serial and the commands go to the backend through DirectCall;
     * callResult copies code, message and success into a new CommonResponse.
     */
    override fun createDeviceControl(
        deviceSerial: String,
        commands: List<Commands>
    ): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse, CommonResponse>() {
            override suspend fun callResult(response: CommonResponse): CommonResponse {
                return CommonResponse(
                    code = response.code,
                    message = response.message,
                    success = response.success
                )
            }

            override suspend fun createCall(): ApiResponse<CommonResponse> {
                return remoteDataSource.createDeviceControl(
                    userData.msisdn,
                    deviceSerial,
                    commands
                )
            }
        }.asFlow()
    }

    override fun getTuyaLiveData(): FirebaseTuyaLiveData {
        return tuyaDeviceStatuses
    }

    /**
     * callResult fills the caller's initData from the backend response and returns that same
     * object, so the caller's instance is changed in place.
     */
    override fun <T : DeviceControlData> getDeviceDetailById(
        deviceId: String,
        initData: T
    ): Flow<Resource<T>> {
        return object : DirectCall<DeviceDataResponse, T>() {
            override suspend fun callResult(response: DeviceDataResponse): T {
                initData.mapDataFromDeviceDataResponse(response)
                return initData
            }

            override suspend fun createCall(): ApiResponse<DeviceDataResponse> {
                return remoteDataSource.getDeviceById(deviceId)
            }
        }.asFlow()
    }

    /**
     * A 12-character string is read as three 4-character hex fields for hue, saturation and value.
     * For example, "00f003e803e8" gives hue 0x00f0 = 240, saturation 0x03e8 = 1000 and value
     * 0x03e8 = 1000. Any other length returns hue 0, saturation 1000 and value 1000.
     */
    private fun convertColourStringIntoLightColour(colour: String): LightColour {
        if (colour.length == 12) {
            var h = ""
            var saturation = ""
            var v = ""

            colour.forEachIndexed { count, char ->
                when {
                    count < 4 -> { // 1 - 4
                        h += char
                    }
                    count < 8 -> { // 5 - 8
                        saturation += char
                    }
                    else -> { // 9 - 12
                        v += char
                    }
                }
            }

            // toInt(16) throws NumberFormatException when a field holds a non-hex character.
            // Because setupLamp calls this, that exception ends the setupLamp flow.
            val hueValue: Int = h.toInt(16)

            val saturationValue: Int = saturation.toInt(16)

            val brightnessValue: Int = v.toInt(16)

            return LightColour(hueValue, saturationValue, brightnessValue)

        } else {
            return LightColour(0, 1000, 1000)
        }
    }

}
