/*
 * Turns Tuya home SDK callbacks and backend ApiServices calls into suspend functions that return a
 * Resource or an ApiResponse, so callers get a result value instead of a callback or an exception.
 * SDK callbacks are bridged with suspendCoroutine and resume once, with either the result or an
 * error carrying a fixed code. Backend calls are wrapped in try/catch, and getShimErrorResponse
 * turns a thrown error into a code and message pair. Device pairing shares the single
 * tuyaActivator field: installDevice or addGwSubDevice builds, stores and starts an activator, and
 * clearTuyaActivator stops and destroys whichever one was stored last.
 */
package com.cyrezo.tuya.data

import android.content.Context
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiResponse
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiServices
import com.cyrezo.indihomesmart.common.data.source.remote.request.CreateDeviceScheduleRequest
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.PairingToken
import com.cyrezo.indihomesmart.common.data.source.remote.response.SuccessDevice
import com.cyrezo.indihomesmart.common.data.source.remote.response.TuyaScheduleResponse
import com.cyrezo.indihomesmart.common.utils.getShimErrorResponse
import com.cyrezo.tuya.domain.model.DeviceInstallationInfo
import com.tuya.smart.android.user.api.ILoginCallback
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.builder.ActivatorBuilder
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.enums.ActivatorModelEnum
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TuyaDataSource(
    private val context: Context,
    private val apiServices: ApiServices,
    private val userData: UserData,
    private val environment: DataEnvironment
) {
    /**
     * Holds the activator most recently built by the init helpers. It is null until the first
     * installDevice or addGwSubDevice call, and each later call overwrites it.
     */
    private var tuyaActivator: ITuyaActivator? = null

    /**
     * Asks the SDK for a pairing token tied to homeId and suspends until one of the two callbacks
     * fires.
     */
    suspend fun getActivationToken(homeId: Long): Resource<String> =
        suspendCoroutine { cons ->
            TuyaHomeSdk.getActivatorInstance().getActivatorToken(
                homeId,
                object : ITuyaActivatorGetToken {
                    override fun onSuccess(token: String) {
                        cons.resume(Resource.Success(token))
                    }

                    // The SDK's errorCode is dropped, so callers always see code 111 along with
                    // the SDK message.
                    override fun onFailure(errorCode: String, errorMsg: String) {
                        cons.resume(Resource.Error(111, errorMsg))
                    }
                }
            )
        }

    /**
     * Gets a pairing token from the backend rather than the SDK. It succeeds only when the
     * response is successful and both tuyaToken and pairingToken are non-null; any other case
     * falls through to Error 111 with the server message.
     */
    suspend fun getPublicActivationToken(): Resource<PairingToken> {
        return try {
            val result = apiServices.getUserDeviceToken()
            if (result.success) {
                // The return inside let leaves the whole function, which skips the Error below.
                result.data.tuyaToken?.pairingToken?.let {
                    return Resource.Success(it)
                }
            }
            Resource.Error(111, result.message)
        } catch (erorr: Throwable) {
            // Only the message from the pair is kept, and the code is forced to 111. The other
            // backend methods here keep the code from the pair instead.
            val result = erorr.getShimErrorResponse()
            Resource.Error(111, result.second)
        }
    }

    /**
     * Builds a Wi-Fi pairing activator from the install info's SSID, password, mode and token,
     * then starts it at once. Progress and results reach the caller only through listener.
     */
    fun installDevice(
        info: DeviceInstallationInfo,
        listener: ITuyaSmartActivatorListener
    ) {
        initTuyaActivator(
            ActivatorBuilder().setSsid(info.network.wifiSsid)
                .setPassword(info.network.wifiPassword)
                .setContext(context)
                .setActivatorModel(info.installMode)
                .setTimeOut(100)
                .setToken(info.activatorToken)
                .setListener(listener)
        ).start()
    }

    /**
     * Does nothing if no activator was ever built. The field keeps its reference afterwards, so a
     * later call runs stop and onDestroy on the same object again.
     */
    fun clearTuyaActivator() {
        tuyaActivator?.apply {
            stop()
            onDestroy()
        }
    }

    /**
     * Wraps SDK uid login. Any SDK error is reported as code 112 with the SDK message.
     */
    suspend fun login(username: String, password: String): Resource<User> =
        suspendCoroutine { cons ->
            TuyaHomeSdk.getUserInstance()
                .loginWithUid("62", username, password, object : ILoginCallback {
                    override fun onSuccess(user: User) {
                        cons.resume(Resource.Success(user))
                    }

                    override fun onError(code: String, error: String) {
                        cons.resume(Resource.Error(112, error))
                    }

                })
        }

    /**
     * Only the first home in the list is returned. For example, with two homes the second is
     * ignored. An empty list and an SDK error are both reported as code 113.
     */
    suspend fun getHome(): Resource<HomeBean> = suspendCoroutine { cons ->
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(object : ITuyaGetHomeListCallback {
            override fun onSuccess(homeBeans: List<HomeBean>) {
                if (homeBeans.isNotEmpty()) {
                    val home = homeBeans.first()
                    cons.resume(Resource.Success(home))
                } else {
                    cons.resume(Resource.Error(113, "home is empty"))
                }
            }

            override fun onError(errorCode: String, error: String) {
                cons.resume(Resource.Error(113, error))
            }
        })
    }

    /**
     * Asks the backend for devices paired under msisdn and shortToken, using the environment's
     * authCredential.
     */
    suspend fun getTuyaPairingResult(
        msisdn: String,
        shortToken: String
    ): ApiResponse<List<SuccessDevice>> {
        return try {
            val authCredential = environment.authCredential
            val result = apiServices.getPairingResult(
                authCredential,
                msisdn,
                shortToken
            )
            // Success must be exactly true, so a null flag counts as failure. Null data or a null
            // device list becomes an empty successful list, and a missing code falls back to 500.
            if (result.success == true) {
                ApiResponse.Success(result.data?.successDevices.orEmpty())
            } else {
                ApiResponse.Error(
                    result.code ?: 500,
                    result.message ?: "Something went wrong!"
                )
            }
        } catch (error: Throwable) {
            val response = error.getShimErrorResponse()
            ApiResponse.Error(response.first, response.second)
        }
    }

    /**
     * Returns only the first device for the serial. A successful response with an empty data list
     * becomes an Error with the server's code and message.
     */
    suspend fun getDeviceById(id: String): ApiResponse<DeviceDataResponse> =
        try {
            val result = apiServices.getDeviceBySerial(id)
            if (result.success && result.data.isNotEmpty()) {
                ApiResponse.Success(result.data.first())
            } else {
                ApiResponse.Error(result.code, result.message)
            }
        } catch (error: Throwable) {
            val response = error.getShimErrorResponse()
            ApiResponse.Error(response.first, response.second)
        }

    /**
     * The raw response is wrapped in Success without checking any success flag inside it. Only a
     * thrown error becomes an Error. The schedule methods below follow the same rule.
     */
    suspend fun getScheduleById(
        msisdn: String,
        id: String,
        functionCode: String
    ): ApiResponse<TuyaScheduleResponse> =
        try {
            ApiResponse.Success(
                apiServices.getDeviceSchedule(
                    msisdn,
                    id,
                    functionCode
                )
            )
        } catch (error: Throwable) {
            val response = error.getShimErrorResponse()
            ApiResponse.Error(response.first, response.second)
        }

    suspend fun createSchedule(
        request: CreateDeviceScheduleRequest
    ): ApiResponse<CommonResponse> =
        try {
            // Like getScheduleById, the server's own failure fields are left for the caller to
            // inspect.
            ApiResponse.Success(apiServices.createDeviceSchedule(request))
        } catch (error: Throwable) {
            val response = error.getShimErrorResponse()
            ApiResponse.Error(response.first, response.second)
        }

    suspend fun deleteSchedule(
        msisdn: String,
        id: String,
        category: String,
        groupId: String
    ): ApiResponse<CommonResponse> =
        try {
            // Takes the same path as createSchedule. A reply that is returned counts as Success
            // whatever its content.
            ApiResponse.Success(
                apiServices.deleteDeviceSchedule(
                    msisdn,
                    id,
                    category,
                    groupId
                )
            )
        } catch (error: Throwable) {
            val response = error.getShimErrorResponse()
            ApiResponse.Error(response.first, response.second)
        }

    suspend fun updateSchedule(
        request: CreateDeviceScheduleRequest
    ): ApiResponse<CommonResponse> =
        try {
            // Sends the same request type as createSchedule, and its errors are mapped the same
            // way.
            ApiResponse.Success(apiServices.updateDeviceSchedule(request))
        } catch (error: Throwable) {
            val response = error.getShimErrorResponse()
            ApiResponse.Error(response.first, response.second)
        }

    suspend fun updateScheduleStatus(
        msisdn: String,
        id: String,
        category: String,
        groupId: String,
        status: String
    ): ApiResponse<CommonResponse> =
        try {
            // The status string is passed through unchanged. Any checking of its value is left to
            // the backend.
            ApiResponse.Success(
                apiServices.updateDeviceScheduleStatus(
                    msisdn,
                    id,
                    category,
                    groupId,
                    status
                )
            )
        } catch (error: Throwable) {
            val response = error.getShimErrorResponse()
            ApiResponse.Error(response.first, response.second)
        }

    suspend fun addTuya(
        msisdn: String,
        deviceSerial: String,
        deviceBrand: String,
        deviceCategory: String,
        deviceName: String,
        isPrivateCloud: Boolean = false
    ): ApiResponse<CommonResponse> =
        try {
            // Example: the default isPrivateCloud=false sends cloudLocation "public", and true
            // sends "private".
            val cloudType = if (isPrivateCloud) {
                "private"
            } else {
                "public"
            }
            // Arguments are positional, with deviceName ahead of deviceCategory, so this order
            // must match ApiServices.addTuyaDevice.
            ApiResponse.Success(
                apiServices.addTuyaDevice(
                    msisdn,
                    deviceSerial,
                    deviceBrand,
                    deviceName,
                    deviceCategory,
                    cloudLocation = cloudType
                )
            )
        } catch (error: Throwable) {
            val response = error.getShimErrorResponse()
            ApiResponse.Error(response.first, response.second)
        }

    /**
     * Lists a gateway's sub-devices. deviceId may be null and is passed to newGatewayInstance as
     * given. A null SDK message becomes an empty string, and the code 113 is shared with getHome.
     */
    suspend fun getGwSubDevices(deviceId: String?): Resource<List<DeviceBean>> =
        suspendCoroutine { cons ->
            TuyaHomeSdk.newGatewayInstance(deviceId)
                .getSubDevList(object : ITuyaDataCallback<List<DeviceBean>> {
                    override fun onSuccess(result: List<DeviceBean>) {
                        cons.resume(Resource.Success(result))
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        cons.resume(Resource.Error(113, errorMessage.orEmpty()))
                    }
                })
        }

    /**
     * Starts sub-device pairing on the gateway deviceId. This activator replaces tuyaActivator, so
     * clearTuyaActivator will act on it and not on an earlier Wi-Fi activator.
     */
    fun addGwSubDevice(deviceId: String, listener: ITuyaSmartActivatorListener) {
        initTuyaGwSubDeviceActivator(
            TuyaGwSubDevActivatorBuilder()
                .setDevId(deviceId)
                .setTimeOut(100)
                .setListener(listener)
        ).start()
    }

    // AP mode uses a single activator; EZ and any other mode use the multi activator
    private fun initTuyaActivator(
        builder: ActivatorBuilder
    ): ITuyaActivator {
        // Example: installMode TY_AP leads to newActivator, while TY_EZ leads to
        // newMultiActivator.
        return when (builder.activatorModel) {
            ActivatorModelEnum.TY_AP -> initApModeActivator(builder)
            else -> initEzModeActivator(builder)
        }
    }

    /**
     * Each init helper stores the new activator in the shared field before returning it so that
     * clearTuyaActivator can reach it later. The !! reads back the value assigned just before.
     */
    private fun initEzModeActivator(
        builder: ActivatorBuilder
    ): ITuyaActivator {
        tuyaActivator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(builder)
        return tuyaActivator!!
    }

    private fun initApModeActivator(
        builder: ActivatorBuilder
    ): ITuyaActivator {
        tuyaActivator = TuyaHomeSdk.getActivatorInstance().newActivator(builder)
        return tuyaActivator!!
    }

    private fun initTuyaGwSubDeviceActivator(
        builder: TuyaGwSubDevActivatorBuilder
    ): ITuyaActivator {
        tuyaActivator = TuyaHomeSdk.getActivatorInstance().newGwSubDevActivator(builder)
        return tuyaActivator!!
    }
}
