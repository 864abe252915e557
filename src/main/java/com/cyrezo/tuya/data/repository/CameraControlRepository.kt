/*
 * Drives one Tuya IP camera for a screen: initDevice fills camera data from the SDK's device bean
 * and schema and creates the P2P, PTZ and device-control handles, onResume connects and starts the
 * preview, onPause stops it, and onDestroy releases everything and resets state. The nullable SDK
 * handles and the MutableLiveData fields are shared state, exposed to callers through read-only
 * LiveData getters and updated by the callback objects that receive this repository. Most commands
 * are callbackFlows that make one SDK call, forward its callback result to the collector, and stay
 * open until the collector cancels. initDevice must run before onResume, because only initDevice
 * assigns cameraP2P. A main-looper poll that publishes the bitrate every three seconds starts in
 * initDevice and stops in onDestroy.
 */
package com.cyrezo.tuya.data.repository

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.local.LocalDataSource
import com.cyrezo.indihomesmart.common.utils.getPictureScopedStorageFolderPath
import com.cyrezo.indihomesmart.common.utils.getVideoScopedStorageFolderPath
import com.cyrezo.tuya.domain.model.CameraData
import com.cyrezo.tuya.domain.model.DPID_SIREN_DURATION
import com.cyrezo.tuya.domain.model.DPID_SIREN_SWITCH
import com.cyrezo.tuya.domain.model.DPID_SIREN_VOLUME
import com.cyrezo.tuya.domain.repository.ICameraControlRepository
import com.cyrezo.tuya.domain.repository.TuyaDeviceListener
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCPTZ
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import com.tuya.smart.camera.middleware.widget.TuyaCameraView
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IDevListener
import com.tuya.smart.sdk.api.ITuyaDevice
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum
import com.tuyasmart.camera.devicecontrol.ITuyaCameraDevice
import com.tuyasmart.camera.devicecontrol.TuyaCameraDeviceControlSDK
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import timber.log.Timber

class CameraControlRepository(private val context: Context, private val localDataSource: LocalDataSource) :
    ICameraControlRepository {

    companion object {
        const val ERROR_CAMERA_CONNECT = 2
        /**
         * Sent as the siren duration and volume values when setSiren turns the siren on.
         */
        const val SIREN_DURATION = 600
        const val SIREN_VOLUME = 100
    }

    /**
     * Set at the end of initDevice and used as the base of the cached snapshot's file name;
     * cleared in onDestroy.
     */
    private var cameraId: String? = null
    private var cameraPTZ: ITuyaIPCPTZ? = null
    private var cameraControl: ITuyaCameraDevice? = null
    /**
     * Assigned only in initDevice; while it is null, onResume returns an error flow. Destroyed and
     * set back to null in onDestroy.
     */
    internal var cameraP2P: ITuyaSmartCameraP2P<Any>? = null
    internal var mTuyaDevice: ITuyaDevice? = null

    private val p2pCameraListener = P2pCameraListener()

    /**
     * initDevice maps the device bean into this same instance and posts it again, so observers
     * receive the same object reference.
     */
    override val cameraData = MutableLiveData(CameraData())
    internal val isFlip = MutableLiveData(false)
    internal val isMotionDetectionEnabled = MutableLiveData(false)

    internal val isPrivateMode = MutableLiveData(false)
    internal val isMotionTrackingEnabled = MutableLiveData(false)
    internal val isSpeaking = MutableLiveData(false)
    /**
     * Starts as true, but resetData sets it to false. After onDestroy it reads false until
     * updateCameraP2PState posts the P2P's real mute flag.
     */
    override val muteState = MutableLiveData(true)
    internal val isRecording = MutableLiveData(false)
    /**
     * Clarity codes 4 and 2 are passed to the SDK. 99 is posted when the P2P reports any other
     * value or the query fails, and startCamera maps 99 back to 4.
     */
    internal val cameraClarity = MutableLiveData(4)

    internal var isCameraStarted = false
    override val bitrate = MutableLiveData(0.0)
    internal var isSirenOn = false
    /**
     * First is whether loading is in progress, second is the progress value: 0 in initDevice, 50
     * in connectCamera, 99 just before startPreview.
     */
    internal val cameraLoading = MutableLiveData(Pair(false, 0))

    /**
     * collect suspends until the local flow completes, so initDevice's emit waits until this
     * collection ends.
     */
    private suspend fun getCameras() {
        withContext(Dispatchers.IO) {
            localDataSource.getCameras().collect(CamerasFlowCollector(this@CameraControlRepository))
        }
    }

    /**
     * If the device bean or schema is missing, no P2P or PTZ handle is created, yet cameraId is
     * still set and the flow still emits. The emitted value only says whether the SDK camera
     * instance exists, not whether P2P creation succeeded.
     */
    override fun initDevice(deviceId: String, cameraView: TuyaCameraView) = flow<Boolean> {
        val cameraInstance = TuyaIPCSdk.getCameraInstance()

        cameraLoading.postValue(Pair(true, 0))
        mTuyaDevice = TuyaHomeSdk.newDeviceInstance(deviceId)
        TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId)?.let { deviceBean ->
            TuyaHomeSdk.getDataInstance().getSchema(deviceId)?.let { schemaBean ->
                cameraData.value?.let {
                    it.mapData(deviceBean, schemaBean.values)
                    cameraData.postValue(it)
                    cameraInstance?.createCameraP2P(deviceId)?.let { camP2p ->
                        cameraP2P = camP2p
                        // The view callback is installed before createVideoView, so callbacks
                        // raised while the view is created reach it.
                        cameraView.setViewCallback(InitDeviceVideoViewCallback(camP2p, it, this@CameraControlRepository))
                        cameraView.createVideoView(deviceId)
                    }
                    cameraPTZ = TuyaIPCSdk.getPTZInstance(deviceId)
                    // Each call queues another run of the polling runnable. onDestroy's
                    // removeCallbacks clears every pending post of it.
                    startGetBitrate()
                    initCameraControl(deviceId)
                }
            }
        }

        cameraId = deviceId
        getCameras()
        emit(cameraInstance != null)
    }

    /**
     * Registers only if initDevice has already created mTuyaDevice. When the collector closes, the
     * device handle is destroyed, not just unregistered.
     */
    override fun setDeviceListener() = callbackFlow<TuyaDeviceListener> {
        val listener = TuyaDeviceEventListener(this@CameraControlRepository, this)
        mTuyaDevice?.registerDevListener(listener)
        awaitClose {
            mTuyaDevice?.onDestroy()
        }
    }

    /**
     * An offline camera short-circuits before the view resumes. The check uses == false, so a null
     * cameraData still proceeds. The PTZ and control handles are fetched again on every resume.
     */
    override fun onResume(deviceId: String, cameraView: TuyaCameraView): Flow<Resource<String>> {
        if (cameraData.value?.isOnline == false) {
            return flow<Resource<String>> { emitCameraOffline() }
        }
        cameraView.onResume()
        cameraPTZ = TuyaIPCSdk.getPTZInstance(deviceId)
        initCameraControl(deviceId)
        if (cameraP2P == null) {
            return flow<Resource<String>> { emitCameraP2pNull() }
        }
        cameraP2P!!.registerP2PCameraListener(p2pCameraListener)
        cameraP2P!!.generateCameraView(cameraView.createdView())
        // When the P2P is already connecting, the connect step is skipped and the preview starts
        // directly. Otherwise low-power devices get a wake call first, and a successful connect
        // result is chained into startCamera.
        return if (cameraP2P!!.isConnecting) {
            startCamera()
        } else {
            if (TuyaIPCSdk.getCameraInstance()?.isLowPowerDevice(deviceId) == true) {
                TuyaIPCSdk.getDoorbell()?.wirelessWake(deviceId)
            }
            connectCamera(deviceId).flatMapConcat { res ->
                if (res is Resource.Success) {
                    startCamera()
                } else {
                    flow<Resource<String>> { emitConnectError(res) }
                }
            }
        }
    }

    /**
     * Stops all tasks, then the preview. The view is paused whichever way stopPreview ends, but
     * not when stopAllTask fails. With a null cameraP2P the flow emits nothing and stays open.
     */
    override fun onPause(deviceId: String, cameraView: TuyaCameraView) = callbackFlow<Resource<String>> {
        cameraP2P?.stopAllTask(object : OperationDelegateCallBack {
            override fun onSuccess(p0: Int, p1: Int, p2: String?) {
                cameraP2P?.stopPreview(object : OperationDelegateCallBack {
                    override
                    fun onSuccess(p0: Int, p1: Int, p2: String?) {
                        cameraView.onPause()
                        trySend(Resource.Success("Success Camera Pause"))
                    }

                    override
                    fun onFailure(p0: Int, p1: Int, errCode: Int) {
                        cameraView.onPause()
                        trySend(Resource.Error(errCode, "Error Camera Pause"))
                    }
                })
            }

            override
            fun onFailure(p0: Int, p1: Int, errCode: Int) {
                trySend(Resource.Error(errCode, "IPC == Fail Stop Task"))
            }
        })

        awaitClose {
            Timber.d("IPC == Pause canceled/destroyed")
        }
    }

    /**
     * The snapshot is requested first because captureCameraToCache reads cameraId and cameraP2P,
     * which are cleared just after.
     */
    override fun onDestroy() {
        Timber.d("IPC == onDestroy")
        captureCameraToCache()
        cameraId = null
        cameraP2P?.destroyP2P()
        cameraP2P = null
        cameraPTZ = null
        cameraControl?.onDestroy()
        cameraControl = null
        cameraLoading.postValue(Pair(false, 0))
        mTuyaDevice = null
        resetData()
        destroyGetBitrate()
    }

    /**
     * Uses setValue, so this must run on the main thread, unlike the postValue calls elsewhere.
     */
    private fun resetData() {
        cameraData.value = CameraData()
        isFlip.value = false
        isMotionDetectionEnabled.value = false
        isPrivateMode.value = false
        isMotionTrackingEnabled.value = false
        isCameraStarted = false
        isSpeaking.value = false
        muteState.value = false
        isRecording.value = false
        cameraClarity.value = 4
        bitrate.value = 0.0
        cameraLoading.value = Pair(false, 0)
    }

    override fun ptzControlStart(direction: String) = callbackFlow<Resource<String>> {
        // The direction string is published as the value of the "ptz_control" dp. ptzControlStop
        // publishes true to "ptz_stop".
        cameraPTZ?.publishDps("ptz_control", direction, PtzControlStartCallback(this))

        awaitClose {
            Timber.d("IPC == Closed PTZ Start")
        }
    }

    override fun ptzControlStop() = callbackFlow<Resource<String>> {
        cameraPTZ?.publishDps("ptz_stop", true, PtzControlStopCallback(this))

        awaitClose {
            Timber.d("IPC == Closed PTZ Stop")
        }
    }

    /**
     * A false talk state starts talking. true or null stops it.
     */
    override fun audioTalk() = if (audioTalkState.value == false) {
        startAudioTalk()
    } else {
        stopAudioTalk()
    }

    override val audioTalkState: LiveData<Boolean>
        get() = isSpeaking

    override fun mute() = callbackFlow<Resource<String>> {
        val isMute = muteState.value ?: true
        // Requests the opposite of the current state, using the same encoding updateCameraP2PState
        // reads, where 1 means muted. For example, muteState true or null sends 0.
        cameraP2P?.setMute(if (isMute) 0 else 1, MuteCallback(this@CameraControlRepository, isMute, this))
        awaitClose { Timber.d("IPC == Mute closed") }
    }

    override fun flip() = flow<Resource<String>> {
        val flip = isFlip.value ?: false
        cameraControl?.setRegisterDevListener(FlipDpListener(this@CameraControlRepository))
        // Publishes the inverse of the current flip flag on dp "103". The Success emitted next
        // only means the command was sent.
        cameraControl?.publishCameraDps("103", !flip)
        emit(Resource.Success("Success Trigger Flip"))
    }

    override val flipState: LiveData<Boolean>
        get() = isFlip

    override fun screenShot(deviceId: String) = callbackFlow<Resource<String>> {
        val fileDir = context.getPictureScopedStorageFolderPath(deviceId)
        val file = File(fileDir)
        if (!file.exists()) file.mkdirs()
        Timber.d("IPC == Screenshot File ${file.absolutePath}")
        // The folder path is passed with a trailing separator.
        cameraP2P?.snapshot(file.absolutePath + File.separator, context, ScreenShotCallback(this))

        awaitClose { Timber.d("IPC == Screenshot Closed ") }
    }

    override fun record(deviceId: String) = callbackFlow<Resource<String>> {
        // Toggles on the recording flag: false starts an MP4 recording into the video folder,
        // while true or null stops and saves the recording.
        if (isRecording.value == false) {
            val fileDir = context.getVideoScopedStorageFolderPath(deviceId)
            val file = File(fileDir)
            if (!file.exists()) file.mkdirs()
            Timber.d("IPC == ScreenRecord File $fileDir")
            cameraP2P?.startRecordLocalMp4(fileDir + File.separator, context,
                ScreenRecordCallback(this, this@CameraControlRepository))
        } else {
            cameraP2P?.stopRecordLocalMp4(ScreenRecordSaveCallback(this, this@CameraControlRepository))
        }
        awaitClose { Timber.d("IPC == ScreenRecord Closed") }
    }

    override val recordState: LiveData<Boolean>
        get() = isRecording

    override fun changeClarity(value: Int) = callbackFlow<Resource<String>> {
        val clarity = cameraClarity.value ?: 4

        // Asking for the current clarity sends Success without any SDK call. Otherwise Loading is
        // sent first, then the SDK result arrives through the callback.
        if (clarity == value) {
            trySend(Resource.Success("Change clarity Success"))
        } else {
            trySend(Resource.Loading())
            cameraP2P?.setVideoClarity(value, ChangeClarityCallback(this, this@CameraControlRepository, value))
        }

        awaitClose { Timber.d("IPC == Change Clarity Closed") }
    }

    override val clarityState: LiveData<Int>
        get() = cameraClarity

    override val loadingState: LiveData<Pair<Boolean, Int>>
        get() = cameraLoading

    override fun setMotionDetection(enabled: Boolean) = callbackFlow<Resource<String>> {
        // Delegates to a same-named helper that takes this repository. It is not this member,
        // which takes only the flag.
        setMotionDetection(this@CameraControlRepository, enabled)
    }

    override val motionDetectionState: LiveData<Boolean>
        get() = isMotionDetectionEnabled

    override fun setMotionDetectionSensitivity(level: Int) = callbackFlow<Resource<String>> {
        setMotionDetectionSensitivity(this@CameraControlRepository, level)
    }

    override fun setHumanBodyFiltering(enabled: Boolean) = callbackFlow<Resource<String>> {
        setHumanBodyFiltering(enabled, this@CameraControlRepository)
    }

    override fun setMotionTracking(enabled: Boolean) = callbackFlow<Resource<String>> {
        cameraPTZ?.publishDps("motion_tracking", enabled, MotionTrackingCallback(this@CameraControlRepository, enabled, this))

        awaitClose { Timber.d("IPC == Motion Tracking Closed ") }
    }

    override val motionTrackingState: LiveData<Boolean>
        get() = isMotionTrackingEnabled

    override fun setSleepMode(isSleepMode: Boolean) = flow<Resource<String>> {
        // Marks sleep mode as applied when any dp update text contains "105", using a substring
        // match on the raw string. It posts the requested value, not the value the device reports.
        cameraControl?.setRegisterDevListener(object : IDevListener {
            override fun onDpUpdate(p0: String?, dps: String?) {
                if (dps?.contains("105") == true) {
                    isPrivateMode.postValue(isSleepMode)
                }
            }

            override fun onRemoved(p0: String?) {}
            override fun onStatusChanged(p0: String?, p1: Boolean) {}
            override fun onNetworkStatusChanged(p0: String?, p1: Boolean) {}
            override fun onDevInfoUpdate(p0: String?) {}
        })
        cameraControl?.publishCameraDps("105", isSleepMode)
        emit(Resource.Success("Success enabled"))
    }

    override val sleepMode: LiveData<Boolean>
        get() = isPrivateMode

    override fun formatStorage() = callbackFlow<Resource<String>> {
        val listener = FormatStorageListener(this@CameraControlRepository, this)
        // Serialises to the JSON object {"111":true}.
        val dps = Gson().toJson(mapOf(Pair("111", true)))
        mTuyaDevice?.publishDps(dps, TYDevicePublishModeEnum.TYDevicePublishModeAuto, listener)
        awaitClose { Timber.d("IPC == Format Storage") }
    }

    override fun setLocalRecording(enabled: Boolean) = callbackFlow<Resource<String>> {
        setLocalRecording(this@CameraControlRepository, enabled)
    }

    override fun setLocalRecordingMode(mode: Int) = callbackFlow<Resource<String>> {
        setLocalRecordingMode(this@CameraControlRepository, mode)
    }

    override fun setNightVisionMode(mode: String, isV2: Boolean) = callbackFlow<Resource<String>> {
        produceNightVisionMode(this@CameraControlRepository, isV2, mode)
    }

    override fun setSiren(isOn: Boolean) = callbackFlow<Resource<String>> {
        // Recorded before publishing, so it reflects the request even if publishing fails.
        isSirenOn = isOn
        // On sends {duration: 600, volume: 100} under the siren dp ids. Off sends the switch as
        // false with duration 10 and volume 0.
        val dps = if (isSirenOn) {
            Gson().toJson(
                mapOf(
                    Pair(DPID_SIREN_DURATION, SIREN_DURATION),
                    Pair(DPID_SIREN_VOLUME, SIREN_VOLUME)
                )
            )
        } else {
            Gson().toJson(
                mapOf(
                    Pair(DPID_SIREN_SWITCH, false),
                    Pair(DPID_SIREN_DURATION, 10),
                    Pair(DPID_SIREN_VOLUME, 0),
                )
            )
        }
        val listener = SirenResultListener(this, this@CameraControlRepository, isOn)
        mTuyaDevice?.publishDps(dps, TYDevicePublishModeEnum.TYDevicePublishModeAuto, listener)
        awaitClose { Timber.d("IPC == Siren on/off $isOn") }
    }

    private fun connectCamera(deviceId: String) = callbackFlow<Resource<String>> {
        // Moves the loading progress to 50 before the connect call.
        cameraLoading.postValue(Pair(true, 50))
        cameraP2P?.connect(deviceId, ConnectCameraCallback(this@CameraControlRepository, this))

        awaitClose { Timber.d("IPC == Connect Camera Closed") }
    }

    private fun startCamera() = callbackFlow<Resource<String>> {
        // Nothing is sent when cameraP2P is null, and no preview starts unless the P2P reports it
        // is connecting.
        cameraP2P?.let { camera ->
            trySend(Resource.Loading())
            if (camera.isConnecting) {
                // Only 2 is kept. null, 4 and anything else (such as the 99 fallback) start the
                // preview at 4.
                val clarity = when (cameraClarity.value) {
                    4, null -> 4
                    2 -> 2
                    else -> 4
                }
                cameraLoading.postValue(Pair(true, 99))
                camera.startPreview(clarity, StartCameraCallback(this@CameraControlRepository, this))
            }
        }
        awaitClose { Timber.d("IPC == Start Camera Closed") }
    }

    private fun startAudioTalk() = callbackFlow<Resource<String>> {
        Timber.d("IPC == Start talking")
        cameraP2P?.startAudioTalk(StartAudioTalkCallback(this@CameraControlRepository, this))

        awaitClose { Timber.d("IPC == Start Audio Talk Closed") }
    }

    private fun stopAudioTalk() = callbackFlow<Resource<String>> {
        Timber.d("IPC == Stop talking")
        cameraP2P?.stopAudioTalk(StopAudioTalkCallback(this@CameraControlRepository, this))

        awaitClose { Timber.d("IPC == Stop Audio Talk Closed") }
    }

    /**
     * Syncs talk, mute and clarity flags from the live P2P session. Reported clarity "4" or "2"
     * maps to the same number, and anything else or a failed query maps to 99.
     */
    internal fun updateCameraP2PState() {
        cameraP2P?.let {
            isSpeaking.postValue(it.isTalking)
            muteState.postValue(it.mute == 1)
            it.getVideoClarity(object : OperationDelegateCallBack {
                override fun onSuccess(p0: Int, p1: Int, data: String?) {
                    when (data) {
                        "4" -> cameraClarity.postValue(4)
                        "2" -> cameraClarity.postValue(2)
                        else -> cameraClarity.postValue(99)
                    }
                }

                override fun onFailure(p0: Int, p1: Int, p2: Int) {
                    cameraClarity.postValue(99)
                }

            })
        }
    }

    /**
     * Reads the stored camera dps: "103" for flip, "134" for motion detection, "105" for private
     * mode. Motion tracking comes from the PTZ handle, so cameraPTZ must be assigned before this
     * is called. Each missing value defaults to false.
     */
    private fun initCameraControl(deviceId: String) {
        cameraControl = TuyaCameraDeviceControlSDK.getCameraDeviceInstance(deviceId)
        isFlip.postValue(cameraControl?.queryBooleanCameraDps("103") ?: false)
        isMotionDetectionEnabled.postValue(
            cameraControl?.queryBooleanCameraDps("134") ?: false
        )
        isPrivateMode.postValue(
            cameraControl?.queryBooleanCameraDps("105") ?: false
        )
        isMotionTrackingEnabled.postValue(
            cameraPTZ?.getCurrentValue("motion_tracking", Boolean::class.java) ?: false
        )

        Timber.d(
            "IPC == Camera State isFlip ${isFlip.value}" + "\nisMotionDetectionEnabled ${isMotionDetectionEnabled.value}" + "\nisPrivateMode ${isPrivateMode.value}" + "\nisMotionTrackingEnabled ${isMotionTrackingEnabled.value}"
        )
    }

    /**
     * Replaces any earlier "<cameraId>.jpg" in the app cache with a fresh P2P snapshot. With a
     * null cameraId the string template produces "null.jpg".
     */
    private fun captureCameraToCache() {
        val cachePath = File(context.cacheDir.path).absolutePath
        val snapshotName = File(cachePath + File.separator + "$cameraId.jpg")
        if (snapshotName.isFile) {
            snapshotName.delete()
            Timber.d("snapshot existing deleted")
        }
        cameraP2P?.snapshot(cachePath, "$cameraId.jpg",
            context,
            object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    // Use data to access the snapshot path.
                    Timber.d("snapshot Saved to $data")
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Timber.d("snapshot Save Error $errCode")
                }
            })
    }

    /**
     * Main-looper handler that runs the bitrate poll.
     */
    val handler = Handler(Looper.getMainLooper())

    // Polls the P2P bitrate and reschedules itself
    val runnable = Runnable {
        // Publishes the P2P's current video bitrate in kbps, then queues the next run, so the poll
        // repeats until removeCallbacks is called.
        cameraP2P?.let { bitrate.postValue(it.videoBitRateKbps) }
        startGetBitrate()
    }

    /**
     * Polls every 3000 ms by default.
     */
    private fun startGetBitrate(every: Long = 3000) {
        handler.postDelayed(runnable, every)
    }

    private fun destroyGetBitrate() {
        handler.removeCallbacks(runnable)
    }
}
