/*
 * Lists cameras from the device repository and drives live video for them through the Tuya IPC
 * SDK. Each device gets one P2P object, kept in p2ps and keyed by device id. init creates that
 * object and binds it to a TuyaCameraView, the onResume flows connect it and start preview,
 * onPause stops preview and disconnects, and releaseP2P or onDestroy destroy it. init must run
 * before onResume for a device, because onResume and onPause skip devices with no p2ps entry.
 * Callers learn of changes through CameraViewData objects that are changed in place and sent again
 * on callbackFlow channels, and closing a flow releases its devices' P2P objects.
 */
package com.cyrezo.tuya.domain.usecase.smartcamera

import androidx.lifecycle.MutableLiveData
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.repository.IDeviceRepository
import com.cyrezo.tuya.domain.model.CameraViewData
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCore
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCDoorbell
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback
import com.tuya.smart.camera.middleware.widget.TuyaCameraView
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuyasmart.camera.devicecontrol.ITuyaCameraDevice
import com.tuyasmart.camera.devicecontrol.TuyaCameraDeviceControlSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class SmartCameraUseCaseImpl(private val deviceRepository: IDeviceRepository) : SmartCameraUseCase {

    /**
     * This is nullable, so init skips P2P creation and startCamera skips the low-power check when
     * it is null.
     */
    private val cameraInstance = TuyaIPCSdk.getCameraInstance()
    /**
     * Entries are added by init and removed by releaseP2P or cleared by onDestroy.
     */
    private val p2ps: HashMap<String, ITuyaSmartCameraP2P<Any>> = HashMap()
    private val isPrivateMode: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Holds the control handle of the device most recently passed to init, and each init call
     * overwrites it.
     */
    private var cameraDevice: ITuyaCameraDevice? = null

    /**
     * Relays the repository stream, turning each Resource into one for CameraViewData. An error
     * with a null code or message becomes code 0 and an empty string.
     */
    override suspend fun getCameras(): Flow<Resource<List<CameraViewData>>> = flow {
        deviceRepository.getCameras(false).collect {
            if (it is Resource.Error) {
                emit(
                    Resource.Error(
                        it.errorCode ?: 0,
                        it.errorMessage ?: ""
                    )
                )
            } else if (it is Resource.Loading) {
                emit(Resource.Loading())
            } else if (it is Resource.Success) {
                // Keeps only devices whose brand equals one of the two strings, ignoring case, so
                // "TUYA" passes. A null data list yields an empty Success list.
                val cameras = it.data?.filter { (it.deviceBrand.equals("tuya", ignoreCase = true) || it.deviceBrand.equals("bardi", ignoreCase = true)) }
                emit(
                    Resource.Success(cameras?.map { mapToCameraViewData(it) } ?: emptyList())
                )
            }
        }
    }

    /**
     * Sets up a device once, and a device already marked isInited goes straight to awaiting close.
     * Here the flow emits deviceInfo at most once, and only when the sleep query reads false and a
     * device bean exists.
     */
    override suspend fun init(
        deviceInfo: CameraViewData,
        tuyaCameraView: TuyaCameraView
    ): Flow<CameraViewData> = callbackFlow {
        if (!deviceInfo.isInited) {
            val devId = deviceInfo.deviceId
            cameraDevice = TuyaCameraDeviceControlSDK.getCameraDeviceInstance(devId)
            // A missing control handle counts as not sleeping.
            deviceInfo.isSleepMode = cameraDevice?.queryBooleanCameraDps("105") ?: false
            if (deviceInfo.isSleepMode == false) {
                val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
                deviceBean?.let {
                    deviceInfo.isOnline = it.isOnline
                    trySend(deviceInfo)
                }
            }
            cameraInstance?.let { cameraInstance: ITuyaIPCCore ->
                val cameraP2P = cameraInstance.createCameraP2P(devId)
                cameraP2P?.let { p2p: ITuyaSmartCameraP2P<Any> ->
                    p2ps.put(devId, p2p)?.takeIf { it !== p2p }?.destroyP2P()
                    tuyaCameraView.setViewCallback(object : AbsVideoViewCallback() {
                        override fun onCreated(view: Any?) {
                            super.onCreated(view)
                            p2p.generateCameraView(view)
                            // isInited becomes true only when the view callback fires, which can
                            // happen after the flow has already emitted.
                            deviceInfo.isInited = true
                        }
                    })
                    tuyaCameraView.createVideoView(devId)
                }
            }
            Timber.d("Multiview Is Initiated " + deviceInfo.deviceId)
        }
        // Closing this flow destroys only the P2P of this device.
        awaitClose {
            releaseP2P(deviceInfo)
        }
    }

    /**
     * Pairs views and devices by index, so devicesInfo must be at least as long as cameraViews or
     * devicesInfo[index] throws. Each started device emits itself when its preview succeeds or
     * fails, so one flow can emit once per device.
     */
    override suspend fun onResume(
        devicesInfo: List<CameraViewData>,
        cameraViews: List<TuyaCameraView>
    ): Flow<CameraViewData> = callbackFlow {
        cameraViews.forEachIndexed { index, tuyaCameraView ->
            val deviceInfo = devicesInfo[index]
            tuyaCameraView.onResume()
            deviceInfo.isResumed = true
            p2ps[deviceInfo.deviceId]?.let { p2p: ITuyaSmartCameraP2P<Any> ->
                p2p.registerP2PCameraListener(object : AbsP2pCameraListener() {})
                // Binds the P2P to the view the TuyaCameraView created after init called
                // createVideoView.
                p2p.generateCameraView(tuyaCameraView.createdView())
                startCamera(deviceInfo, p2p) {
                    trySend(deviceInfo)
                }
            }
        }
        awaitClose {
            // Releases only the devices paired with a view, using the same index rule.
            cameraViews.indices.forEach { releaseP2P(devicesInfo[it]) }
        }
    }

    /**
     * Works like the list overload but for one device, and the emitted value carries isOnline and
     * isCameraPreviewStarted as startCamera set them.
     */
    override suspend fun onResume(deviceInfo: CameraViewData, tuyaCameraView: TuyaCameraView): Flow<CameraViewData> = callbackFlow {
        Timber.d("Multiview onResume " + deviceInfo.deviceId)
        tuyaCameraView.onResume()
        deviceInfo.isResumed = true
        p2ps[deviceInfo.deviceId]?.let { p2p ->
            p2p.registerP2PCameraListener(object : AbsP2pCameraListener() {})
            p2p.generateCameraView(tuyaCameraView.createdView())
            startCamera(deviceInfo, p2p) {
                trySend(deviceInfo)
            }
        }
        awaitClose {
            releaseP2P(deviceInfo)
        }
    }

    /**
     * Runs on the IO dispatcher and waits for none of the callbacks: stopPreview and disconnect
     * are only requested, and the flags are cleared at once. The P2P stays in p2ps, so a later
     * onResume can connect it again.
     */
    override suspend fun onPause(
        devicesInfo: List<CameraViewData>,
        cameraViews: List<TuyaCameraView>
    ) {
        withContext(Dispatchers.IO) {
            cameraViews.forEachIndexed { index, tuyaCameraView ->
                val deviceInfo = devicesInfo[index]
                val cameraP2P = p2ps[deviceInfo.deviceId]
                tuyaCameraView.onPause()
                deviceInfo.isResumed = false
                cameraP2P?.let {
                    // A stop is requested only when a preview was recorded as started.
                    if (deviceInfo.isCameraPreviewStarted) {
                        it.stopPreview(object : OperationDelegateCallBack {
                            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                                Timber.d("IPC == Stop Preview Success")
                            }

                            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                                Timber.d("IPC == Stop Preview Failure")
                            }
                        })
                        deviceInfo.isCameraPreviewStarted = false
                    }
                    it.removeOnP2PCameraListener()
                    it.disconnect(object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                            Timber.d("IPC == Disconnect Success")
                        }

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {}
                    })
                }
            }
        }
    }

    /**
     * Destroys every P2P still present, including those whose flows are open. Their awaitClose
     * later finds no entry and only resets isInited.
     */
    override fun onDestroy() {
        for ((_, cameraP2P) in p2ps) {
            cameraP2P.destroyP2P()
        }
        p2ps.clear()
    }

    private fun releaseP2P(deviceInfo: CameraViewData) {
        // Because the entry is removed before it is destroyed, a second release for the same id
        // only resets the flag.
        p2ps.remove(deviceInfo.deviceId)?.destroyP2P()
        deviceInfo.isInited = false
    }

    /**
     * Branches on isConnecting. When it is false, the low-power wake runs and connectCamera is
     * called, whose success calls this method again. When it is true, preview starts directly.
     * onStartPreview receives true on preview success and false on preview or connect failure.
     */
    private fun startCamera(
        cameraData: CameraViewData,
        cameraP2P: ITuyaSmartCameraP2P<Any>,
        onStartPreview: (Boolean) -> Unit
    ) {
        Timber.d("Multiview startCamera " + cameraData.deviceId)
        if (!cameraP2P.isConnecting) {
            Timber.d("Multiview connect " + cameraData.deviceId)
            val id = cameraData.deviceId
            // When the SDK core is null the wake-up is skipped, but the connect attempt still goes
            // ahead.
            if (cameraInstance != null) {
                val isLowPowerDevice: Boolean = cameraInstance!!.isLowPowerDevice(id)
                if (isLowPowerDevice) {
                    // Low-power devices have to be woken up before connecting
                    val doorbell: ITuyaIPCDoorbell? = TuyaIPCSdk.getDoorbell()
                    doorbell?.wirelessWake(id)
                }
            }
            connectCamera(cameraData, cameraP2P, onStartPreview)
        } else {
            Timber.d("Multiview startPreview " + cameraData.deviceId)
            cameraP2P.startPreview(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    Timber.d("Multiview Preview Started " + cameraData.deviceId)
                    // A successful preview also marks the device online.
                    cameraData.isCameraPreviewStarted = true
                    cameraData.isOnline = true
                    onStartPreview(true)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Timber.d("Multiview Preview Failure " + cameraData.deviceId)
                    cameraData.isCameraPreviewStarted = false
                    cameraData.isOnline = false
                    onStartPreview(false)
                }
            })
        }
    }

    /**
     * Only a successful connect leads on to preview, through startCamera. A failure marks the
     * device offline and reports false without retrying.
     */
    private fun connectCamera(
        cameraData: CameraViewData,
        cameraP2P: ITuyaSmartCameraP2P<Any>,
        onStartPreview: (Boolean) -> Unit
    ) {
        cameraP2P.connect(cameraData.deviceId, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                Timber.d("Multiview connect success " + cameraData.deviceId)
                startCamera(cameraData, cameraP2P, onStartPreview)
            }

            override fun onFailure(
                sessionId: Int,
                requestId: Int,
                errCode: Int
            ) {
                Timber.d("Multiview connect failed " + cameraData.deviceId)
                cameraData.isOnline = false
                onStartPreview(false)
            }
        })
    }

    /**
     * Copies only the serial number and the name, and every other CameraViewData field keeps its
     * default.
     */
    private fun mapToCameraViewData(data: DeviceData): CameraViewData {
        return CameraViewData(
            data.serialNumber,
            deviceName = data.deviceName
        )
    }

}
