/*
 * Handles Tuya device onboarding: it logs into the Tuya SDK, pairs devices, registers them with
 * the backend and caches them in the local database. Each pairing method wraps SDK listener
 * callbacks in a callbackFlow, turns every callback into a TuyaInstallationState on the channel,
 * and releases the activator when the collector stops. installDevice combines the SDK callbacks
 * with a backend poll: it waits for a pairing result, registers the device, then reads its details
 * back from the backend. Camera setup uses two methods that share cameraInstallationInfo, so
 * generateIPCQRCode and installCamera must be called on the same repository instance.
 */
package com.cyrezo.tuya.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.network.DirectCall
import com.cyrezo.indihomesmart.common.data.source.local.entity.CameraEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.DeviceEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.StatusEntity
import com.cyrezo.indihomesmart.common.data.source.local.room.DeviceDao
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.PairingToken
import com.cyrezo.indihomesmart.common.data.source.remote.response.SuccessDevice
import com.cyrezo.tuya.data.TuyaDataSource
import com.cyrezo.tuya.data.TuyaIPCDataSource
import com.cyrezo.tuya.domain.model.DeviceInstallationInfo
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import com.cyrezo.tuya.domain.repository.ITuyaInstallationRepository
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class TuyaInstallationRepository(
    private val tuyaDataSource: TuyaDataSource,
    private val tuyaIPCDataSource: TuyaIPCDataSource,
    private val userData: UserData,
    private val deviceDao: DeviceDao,
    private val env: DataEnvironment
) : ITuyaInstallationRepository {

    /**
     * Shared camera progress. installCamera writes the early steps and returns this object, and
     * the listener registered in generateIPCQRCode later posts the activation result or error into
     * it.
     */
    private val cameraInstallationInfo = MutableLiveData<TuyaInstallationState>()

    /**
     * Emits the current Tuya user when the SDK already has a session, and otherwise logs in with
     * the stored credentials. When those credentials are missing, the flow completes without
     * emitting anything.
     */
    override fun login(): Flow<Resource<User>> = flow {
        // Any exception while reading the SDK session is treated as "not logged in", so a login
        // attempt follows.
        val isLoggedIn = try {
            TuyaHomeSdk.getUserInstance().isLogin
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
        if (!isLoggedIn) {
            if (userData.tuyaUserName != null && userData.tuyaPassword != null) {
                val result = tuyaDataSource.login(
                    userData.tuyaUserName ?: "",
                    userData.tuyaPassword ?: ""
                )
                emit(result)
                Timber.d("LOGIN RESULT -> $result")
            } else {
                // Only whether the password is null reaches Crashlytics and the log; its value is
                // replaced with asterisks.
                val errorMessage =
                    "ERROR LOGIN -> tuyaUserName = ${userData.tuyaUserName}, tuyaPassword = ${if (userData.tuyaPassword == null) "null" else "***"}"
                FirebaseCrashlytics.getInstance().log(errorMessage)
                Timber.tag("ERROR_LOGIN_TUYA").e(errorMessage)
            }
        } else {
            val user = TuyaHomeSdk.getUserInstance().user
            if (user != null) {
                emit(Resource.Success(user))
            } else {
                // A session without a user object is reported as error code 0 rather than
                // triggering a new login.
                emit(Resource.Error(0, "user not found"))
            }
            Timber.d("HAS LOGIN -> $user")
        }
    }

    /**
     * Emits installation progress for one device. SDK callbacks supply Step1 to Step3 while this
     * coroutine polls the backend for the pairing result, registers the device and emits Completed
     * or Error. The SDK activator is cleared only when the collector cancels.
     */
    override fun installDevice(installationInfo: DeviceInstallationInfo): Flow<TuyaInstallationState> =
        callbackFlow {
            trySend(TuyaInstallationState.Step1)
            // The listener sets this flag and the polling loop reads it. It is atomic because the
            // flag is shared between the SDK callback and the coroutine.
            val pairingHasTimeOut = AtomicBoolean(false)
            try {
                var deviceInfo: SuccessDevice? = null
                tuyaDataSource.installDevice(installationInfo,
                    object : ITuyaSmartActivatorListener {
                        override fun onStep(step: String, data: Any) {
                            Timber.d("TUYA => ON STEP =>  $step")
                            // Only these two step names change the state, and any other step is
                            // only logged.
                            if (step == "device_find") {
                                trySend(TuyaInstallationState.Step1)
                            } else if (step == "device_bind_success") {
                                trySend(TuyaInstallationState.Step2)
                            }
                        }

                        override fun onActiveSuccess(devResp: DeviceBean) {
                            trySend(TuyaInstallationState.Step3(devResp))
                            Timber.d("TUYA => ACTIVATION SUCCESS")
                        }

                        override fun onError(errorCode: String, errorMsg: String) {
                            // Error 1006 is not forwarded directly; it stops the polling loop
                            // below, which then emits its own "Time OUT" error with the same code.
                            if (errorCode == "1006") {
                                pairingHasTimeOut.set(true)
                            } else {
                                trySend(TuyaInstallationState.Error(errorMsg, errorCode))
                            }
                            Timber.e("TUYA => ERROR (${errorCode} -> ${errorMsg})")
                        }
                    })

                // Each pass waits 5 seconds inside getPairingResult, so three empty polls take
                // about 15 seconds. The loop ends only when a device is returned or the 1006 flag
                // is set.
                while (deviceInfo == null && !pairingHasTimeOut.get()) {
                    deviceInfo = getPairingResult(installationInfo.activatorShortToken)
                }

                if (pairingHasTimeOut.get()) {
                    val error = TuyaInstallationState.Error("Time OUT", "1006")
                    trySend(error)
                } else if (deviceInfo?.id != null) {
                    // The backend registration uses "sensor" and "No name" when the pairing result
                    // lacks a category or name.
                    val addTuyaToBeResponse = tuyaDataSource.addTuya(
                        userData.msisdn,
                        deviceInfo.id!!,
                        "tuya",
                        deviceInfo.category ?: "sensor",
                        deviceInfo.name ?: "No name"
                    )
                    if (addTuyaToBeResponse is ApiResponse.Success) {
                        var deviceBean: DeviceBean? = null
                        var retry = 0
                        // Makes up to 5 attempts, each preceded by a 2-second wait, so a missing
                        // device costs about 10 seconds before the error 500 state is sent.
                        while (deviceBean == null && retry < 5) {
                            deviceBean = getDeviceBeanFromBE(deviceInfo.id!!)
                            retry++
                        }
                        deviceBean?.let {
                            trySend(TuyaInstallationState.Completed(it))
                        }
                        if (deviceBean == null) {
                            val error =
                                TuyaInstallationState.Error("Error to get device information", "500")
                            trySend(error)
                        }
                    } else if (addTuyaToBeResponse is ApiResponse.Error) {
                        val error =
                            TuyaInstallationState.Error(
                                addTuyaToBeResponse.errorMessage,
                                addTuyaToBeResponse.errorCode.toString()
                            )
                        trySend(error)
                    }
                } else {
                    // Reached when a pairing result arrives without an id.
                    trySend(TuyaInstallationState.Error("Time OUT", "1006"))
                }
            } catch (ignored: Exception) {
                val error = TuyaInstallationState.Error("Something went wrong", "")
                trySend(error)
            }
            // Suspends until the collector cancels, which keeps the channel open for late SDK
            // callbacks.
            awaitClose {
                tuyaDataSource.clearTuyaActivator()
            }
        }

    /**
     * Performs one poll. It waits 5 seconds, then asks the backend for the pairing results of this
     * user's msisdn and token. It returns the first device, or null when the call fails or the
     * list is empty.
     */
    private suspend fun getPairingResult(
        shortToken: String
    ): SuccessDevice? {
        Timber.d("TUYA => ACTIVATOR SHORT TOKEN => $shortToken")
        delay(5000)
        val result = tuyaDataSource.getTuyaPairingResult(userData.msisdn, shortToken)
        if (result is ApiResponse.Success && result.data.isNotEmpty()) return result.data.first()
        return null
    }

    /**
     * Builds a DeviceBean from the backend's device detail, copying only the id, name, category,
     * device category and icon path. The 2-second delay runs before every call, including the
     * first.
     */
    private suspend fun getDeviceBeanFromBE(deviceId: String): DeviceBean? {
        var deviceBean: DeviceBean? = null
        delay(2000)
        val responseData = tuyaDataSource.getDeviceById(deviceId)
        if (responseData is ApiResponse.Success) {
            // A new bean is created and filled in, so the result comes from the backend record
            // rather than from the SDK's activation bean.
            val deviceBeanFromBE = DeviceBean()
            deviceBeanFromBE.devId = deviceId
            val detailDevice = responseData.data
            deviceBeanFromBE.name = detailDevice.sensorName
            deviceBeanFromBE.category = detailDevice.detailTuya?.category
            deviceBeanFromBE.deviceCategory = detailDevice.detailTuya?.deviceCategory
            deviceBeanFromBE.iconUrl =
                detailDevice.detailTuya?.icon?.removePrefix("https://images.tuyaus.com/")

            deviceBean = deviceBeanFromBE
        }

        return deviceBean
    }

    override fun getPublicActivationToken(): Flow<Resource<PairingToken>> = flow {
        val result = tuyaDataSource.getPublicActivationToken()
        emit(result)
    }

    override fun getActivationToken(homeId: Long): Flow<Resource<String>> = flow {
        val result = tuyaDataSource.getActivationToken(homeId)
        emit(result)
    }

    /**
     * Clears both the normal and the camera (IPC) activator. The flow-based methods clear only the
     * normal one, in their awaitClose.
     */
    override fun clearTuyaActivator() {
        tuyaDataSource.clearTuyaActivator()
        tuyaIPCDataSource.clearTuyaIPCActivator()
    }

    override fun getHome(homeId: Long?): Flow<Resource<HomeBean>> = flow {
        emit(tuyaDataSource.getHome())
    }

    /**
     * Registers an already activated device with the backend through DirectCall, then stores it
     * locally when the result is Success. Failures leave the database untouched.
     */
    override fun addTuya(deviceBean: DeviceBean): Flow<Resource<CommonResponse>> = object :
        DirectCall<CommonResponse, CommonResponse>() {
        override suspend fun createCall(): ApiResponse<CommonResponse> {
            return tuyaDataSource.addTuya(
                userData.msisdn,
                deviceBean.devId,
                "tuya",
                deviceBean.category,
                deviceBean.name,
                if (deviceBean.category == "sp") true else false // sharing account is set for the "sp" (camera) category
            )
        }

        // Copies code, message and success into a new CommonResponse, so the emitted value equals
        // the backend's.
        override suspend fun callResult(response: CommonResponse): CommonResponse {
            return CommonResponse(response.code, response.message, response.success)
        }

    }.asFlow().onEach { result ->
        if (result is Resource.Success) {
            // Cameras go into the camera table with fixed defaults. Every other category goes into
            // the device table along with its status rows.
            if (deviceBean.category == "sp") {
                deviceDao.insertCameras(
                    deviceBean.run {
                        listOf(
                            CameraEntity(
                                this.devId,
                                "tuya",
                                this.name,
                                "disable",
                                System.currentTimeMillis(),
                                true,
                                null,
                                null,
                                false
                            )
                        )
                    }
                )
            } else {
                // Keeps only status schema entries whose standardType is "boolean" in any letter
                // case, each starting as false. For example, a schema with one "Boolean" entry and
                // one "Integer" entry yields a single StatusEntity.
                val deviceStatus = deviceBean.productStandardConfig.statusSchemaList.mapNotNull {
                    if (it.standardType.equals("boolean", ignoreCase = true)) {
                        StatusEntity(null, deviceBean.devId, it.dpCode, false)
                    } else {
                        null
                    }
                }

                deviceDao.insertDevices(
                    deviceBean.run {
                        listOf(
                            DeviceEntity(
                                this.devId,
                                "tuya",
                                this.name,
                                this.deviceCategory,
                                this@TuyaInstallationRepository.env.minioUrl + "/tuya/icon/on/${deviceBean.deviceCategory}.png",
                                if (this.deviceCategory.contains("cz") || this.deviceCategory.contains("dj") || this.deviceCategory.contains(
                                        "kg"
                                    )
                                ) {
                                    true
                                } else {
                                    false
                                },
                                "online",
                                false,
                                System.currentTimeMillis(),
                                "",
                                this.name
                            )

                        )
                    }
                )

                // Status rows are inserted after the device row they refer to.
                deviceDao.insertDeviceStatus(deviceStatus)
            }
        }
    }


    /**
     * Pairs a sub-device through the given gateway using the same step mapping as installDevice.
     * There is no backend polling here, so Step3 is the last success state, and every error code,
     * including 1006, is forwarded unchanged.
     */
    override fun installGatewaySubDevice(gatewayDevId: String): Flow<TuyaInstallationState> =
        callbackFlow {
            trySend(TuyaInstallationState.Step1)
            try {
                tuyaDataSource.addGwSubDevice(gatewayDevId, object : ITuyaSmartActivatorListener {
                    override fun onStep(step: String, data: Any) {
                        Timber.d("TUYA => ON STEP =>  $step")
                        if (step == "device_find") {
                            trySend(TuyaInstallationState.Step1)
                        } else if (step == "device_bind_success") {
                            trySend(TuyaInstallationState.Step2)
                        }
                    }

                    override fun onActiveSuccess(devResp: DeviceBean) {
                        trySend(TuyaInstallationState.Step3(devResp))
                        Timber.d("TUYA => ACTIVATION SUCCESS")
                    }

                    override fun onError(errorCode: String, errorMsg: String) {
                        trySend(TuyaInstallationState.Error(errorMsg, errorCode))
                        Timber.e("TUYA => ERROR (${errorCode} -> ${errorMsg})")
                    }
                })
            } catch (e: Exception) {
                val error = TuyaInstallationState.Error("Something went wrong", "")
                trySend(error)
            }
            awaitClose {
                tuyaDataSource.clearTuyaActivator()
            }
        }

    /**
     * Emits OnQRCompleted once the SDK produces a QR code URL. The same listener later receives
     * the camera's activation result, which goes to both this flow and cameraInstallationInfo.
     */
    override fun generateIPCQRCode(installationInfo: DeviceInstallationInfo): Flow<TuyaInstallationState> =
        callbackFlow {
            try {
                tuyaIPCDataSource.setupAndGenerateQR(
                    installationInfo,
                    object : ITuyaSmartCameraActivatorListener {
                        override fun onQRCodeSuccess(qrcodeUrl: String?) {
                            Timber.d("IPC == onQRCodeSuccess $qrcodeUrl")
                            // A null URL is treated as a failure, since no QR code can be shown
                            // without it.
                            if (qrcodeUrl != null)
                                trySend(TuyaInstallationState.OnQRCompleted(qrcodeUrl))
                            else
                                trySend(TuyaInstallationState.Error("Something went wrong", ""))
                        }

                        override fun onError(errorCode: String?, errorMsg: String?) {
                            Timber.d("IPC == onError $errorMsg")
                            trySend(
                                TuyaInstallationState.Error(
                                    errorMessage = errorMsg ?: "Something went wrong",
                                    errorCode = errorCode ?: ""
                                )
                            )

                        }

                        override fun onActiveSuccess(devResp: DeviceBean?) {
                            Timber.d("IPC == onActiveSuccess ${devResp != null}")
                            if (devResp != null) {
                                cameraInstallationInfo.postValue(
                                    //add category = sp for IPC Camera
                                    TuyaInstallationState.Step3(devResp.apply {
                                        this.category = "sp"
                                    })
                                )
                                trySend(
                                    TuyaInstallationState.Step3(devResp)
                                )
                            } else {
                                cameraInstallationInfo.postValue(
                                    TuyaInstallationState.Error(
                                        "Something went wrong",
                                        ""
                                    )
                                )
                                trySend(TuyaInstallationState.Error("Something went wrong", ""))
                            }
                        }
                    })
            } catch (e: Exception) {
                trySend(TuyaInstallationState.Error("Something went wrong", ""))
            }
            // The empty block keeps the flow open for the later activation callback. The IPC
            // activator is released only through clearTuyaActivator.
            awaitClose {}
        }

    /**
     * Posts Init, Step1 and Step2, starts the IPC install, and returns the shared LiveData. Later
     * states arrive there from the listener set up in generateIPCQRCode, so that method must run
     * first.
     */
    override suspend fun installCamera(): LiveData<TuyaInstallationState> {
        cameraInstallationInfo.postValue(TuyaInstallationState.Init)
        // postValue keeps only the latest value when several are posted before the main thread
        // dispatches them. The pauses give observers a chance to see each step.
        delay(800)
        cameraInstallationInfo.postValue(TuyaInstallationState.Step1)
        delay(1000)
        cameraInstallationInfo.postValue(TuyaInstallationState.Step2)
        tuyaIPCDataSource.install()

        return cameraInstallationInfo
    }

}
