/*
 * Backs a Tuya camera screen by passing lifecycle calls and user actions (pan-tilt, talk, mute,
 * flip, screenshot, recording, sleep mode, siren) to ICameraControlRepository and turning the
 * repository's Resource flows into UI state. Setup status goes out through a StateFlow, while
 * saved captures and error texts go out through LiveData. Mute, flip, recording, sleep, loading
 * and camera data are read straight from the repository. The analytics fields gather the session's
 * error outcome and device identity, and onCleared sends them as one "tuya_cam_live" event.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.camera

import android.content.Context
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.CameraCapture
import com.cyrezo.indihomesmart.common.domain.model.CameraStreamMode
import com.cyrezo.indihomesmart.common.ui.ipc.CameraDirectionAction
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.tuya.domain.model.CameraData
import com.cyrezo.tuya.domain.repository.ICameraControlRepository
import com.tuya.smart.camera.middleware.widget.TuyaCameraView
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class TuyaCameraViewModel(
    private val repo: ICameraControlRepository,
    private val analyticsHelper: AnalyticsHelper,
) : ViewModel() {
    /**
     * Direction codes that onPressDirection passes to ptzControlStart, kept as strings in the form
     * that call takes.
     */
    companion object {
        const val PTZ_UP = "0"
        const val PTZ_RIGHT = "2"
        const val PTZ_DOWN = "4"
        const val PTZ_LEFT = "6"
    }
    /**
     * Starts as Loading so the screen shows progress until a result arrives; only a false from
     * initDevice or a Resource from onResume changes it.
     */
    private val _cameraSetup = MutableStateFlow<Resource<String>>(Resource.Loading())
    val cameraSetup: StateFlow<Resource<String>> = _cameraSetup

    /**
     * Set with postValue, so collectors on any thread can publish a capture.
     */
    private val _fileSaved = MutableLiveData<CameraCapture>()
    val fileSaved: LiveData<CameraCapture> = _fileSaved

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    /**
     * Read from the repository once, at construction; this class never writes to these.
     */
    val loadingState = repo.loadingState
    val muteState = repo.muteState
    val flipState = repo.flipState
    val isRecording = repo.recordState
    val isSleepMode = repo.sleepMode
    val cameraData: LiveData<CameraData> = repo.cameraData

    // Analytics properties
    var analyticsErrorCode = 0
    /**
     * Set when the ViewModel is built, so the reported duration covers its whole life up to
     * onCleared.
     */
    var analyticsStartTime: Long = System.currentTimeMillis()
    /**
     * Stays "OK" unless onResume sees an error; a later Success sets it back.
     */
    var analyticsErrorMessage = "OK"
    var deviceId = ""
    var deviceName = ""
    var deviceBrand = ""
    var deviceCategory = ""

    /**
     * Runs two coroutines side by side. A true from initDevice leaves cameraSetup as it is; only
     * false emits an Error. The listener flow is collected with an empty body, which keeps it
     * running while viewModelScope lives.
     */
    fun onCreate(deviceId: String, cameraView: TuyaCameraView) {
        viewModelScope.launch {
            repo.initDevice(deviceId, cameraView).collect { result ->
                if (!result) _cameraSetup.emit(
                    Resource.Error(
                        errorCode = 0,
                        errorMessage = "Error initialized Camera"
                    )
                )
            }
        }
        viewModelScope.launch {
            repo.setDeviceListener().collect { }
        }
    }

    /**
     * Stores device identity only for the analytics event sent in onCleared.
     */
    fun initData(deviceId: String,
                 deviceName: String,
                 deviceBrand: String,
                 deviceCategory: String) {
        this.deviceId = deviceId
        this.deviceName = deviceName
        this.deviceBrand = deviceBrand
        this.deviceCategory = deviceCategory
    }

    fun onResume(
        deviceId: String,
        cameraView: TuyaCameraView,
    ) {
        viewModelScope.launch {
            repo.onResume(deviceId, cameraView).collect {
                // Analytics and UI use different fallbacks. With a null code and message
                // "timeout", analyticsErrorMessage becomes "timeout [-1]" while cameraSetup gets
                // Error(0, "timeout").
                if (it is Resource.Error) {
                    analyticsErrorCode = it.errorCode ?: -1
                    analyticsErrorMessage = it.errorMessage ?: "Gagal memuat kamera"
                    analyticsErrorMessage = "$analyticsErrorMessage [${it.errorCode ?: "-1"}]"
                    _cameraSetup.emit(
                        Resource.Error(
                            errorCode = it.errorCode ?: 0,
                            errorMessage = it.errorMessage ?: "Gagal memuat kamera"
                        )
                    )
                }
                if (it is Resource.Loading) _cameraSetup.emit(
                    Resource.Loading()
                )
                // Resetting the message lets a session that recovered after an error report
                // success = 1.
                if (it is Resource.Success) {
                    analyticsErrorMessage = "OK"
                    _cameraSetup.emit(
                        Resource.Success("")
                    )
                }
            }
        }
    }

    /**
     * The call runs inside a coroutine, and nothing it returns is observed.
     */
    fun onPause(
        deviceId: String,
        cameraView: TuyaCameraView,
    ) {
        viewModelScope.launch {
            repo.onPause(deviceId, cameraView)
        }
    }

    /**
     * Called directly rather than in viewModelScope, so it runs before this method returns.
     */
    fun onDestroy() {
        repo.onDestroy()
    }

    /**
     * The when picks one repository flow, and the trailing collect() runs it. Each press starts
     * movement in one direction, and RELEASE stops it.
     */
    fun onPressDirection(action: CameraDirectionAction) {
        viewModelScope.launch {
            when (action) {
                CameraDirectionAction.UP -> repo.ptzControlStart(PTZ_UP)
                CameraDirectionAction.RIGHT -> repo.ptzControlStart(PTZ_RIGHT)
                CameraDirectionAction.LEFT -> repo.ptzControlStart(PTZ_LEFT)
                CameraDirectionAction.DOWN -> repo.ptzControlStart(PTZ_DOWN)
                CameraDirectionAction.RELEASE -> repo.ptzControlStop()
            }.collect()
        }
    }

    private val isSpeakingState = repo.audioTalkState
    fun onSpeak(isSpeaking: Boolean) {
        viewModelScope.launch {
            // audioTalk takes no argument and toggles, so it is called only when the wanted state
            // differs. For example, true while the state is false calls it once, and true while
            // already true does nothing. onMute and onFlip work the same way.
            if (isSpeaking != isSpeakingState.value) {
                repo.audioTalk().collect()
            }
        }
    }

    fun onMute(isMute: Boolean) {
        viewModelScope.launch {
            if (isMute != muteState.value) {
                repo.mute().collect()
            }
        }
    }

    fun onFlip(isFlip: Boolean) {
        viewModelScope.launch {
            if (isFlip != flipState.value) {
                repo.flip().collect()
            }
        }
    }

    fun onScreenShot(
        context: Context,
        deviceId: String
    ) {
        viewModelScope.launch {
            // The Success data is a file path. It becomes a content URI through FileProvider under
            // the fixed authority, and both are posted. Null data posts nothing.
            repo.screenShot(deviceId).collect {
                if (it is Resource.Success) {
                    it.data?.let { data ->
                        FileProvider.getUriForFile(
                            context,
                            "com.cyrezo.indihome.smart.fileprovider",
                            File(data)
                        ).let { uri ->
                            _fileSaved.postValue(
                                CameraCapture.Image(
                                    uri,
                                    data
                                )
                            )
                        }
                    }
                }
                if (it is Resource.Error) {
                    _errorMessage.postValue(it.errorMessage ?: "Gambar gagal disimpan")
                }
            }
        }
    }

    fun onScreenRecord(
        context: Context,
        deviceId: String,
    ) = viewModelScope.launch {
        repo.record(deviceId).collect {
            if (it is Resource.Success) {
                it.data?.let { data ->
                    // A file path comes prefixed with "@"; anything else is an error message
                    if (data.contains("@")) {
                        // substring(1) drops the leading marker, so "@/x/v.mp4" gives the path
                        // "/x/v.mp4".
                        FileProvider.getUriForFile(
                            context,
                            "com.cyrezo.indihome.smart.fileprovider",
                            File(data.substring(1))
                        ).let { uri ->
                            _fileSaved.postValue(
                                CameraCapture.Video(
                                    uri,
                                    data.substring(1)
                                )
                            )
                        }
                    } else {
                        // A Success whose data has no "@" is shown to the user as error text.
                        _errorMessage.postValue(data)
                    }
                }
            }
            if (it is Resource.Error) {
                _errorMessage.postValue(it.errorMessage ?: "Video gagal direkam")
            }
        }
    }

    /**
     * Only NORMAL and SLEEP change the camera; any other mode is ignored. The launched Job is
     * returned to the caller.
     */
    fun onStreamMode(mode: CameraStreamMode) = viewModelScope.launch {
        when (mode) {
            CameraStreamMode.NORMAL -> repo.setSleepMode(false).collect { }
            CameraStreamMode.SLEEP -> repo.setSleepMode(true).collect { }
            else -> {}
        }
    }

    /**
     * The launched Job is returned. The flow is collected only to run the request.
     */
    fun onSiren(isOn: Boolean) = viewModelScope.launch {
        repo.setSiren(isOn).collect {  }
    }

    fun trackEventAnalytics(eventName: String, properties: EventProperties) {
        analyticsHelper.trackEventAnalytics(eventName, properties)
    }

    override fun onCleared() {
        // Success counts only when the message is exactly "OK", so any error recorded by onResume
        // and not cleared by a later Success reports 0.
        val status = analyticsErrorMessage == "OK"
        val duration = analyticsDurationInSeconds(analyticsStartTime)
        // Brand goes into child and category into parent. If initData was never called, the id and
        // these fields stay empty strings.
        trackEventAnalytics(
            "tuya_cam_live",
            EventProperties(
                success = if (status) 1 else 0,
                duration = duration,
                message = analyticsErrorMessage,
                id_param = deviceId,
                details = deviceName,
                parent = deviceCategory,
                child = deviceBrand
            )
        )
        // Called after the event is sent, so the event is sent before the base class runs its own
        // clearing.
        super.onCleared()
    }
}
