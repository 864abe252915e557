/*
 * Holds the state shared by a camera screen. Each stream is a read-only LiveData backed by a
 * private mutable field, and callers feed it through the on… methods. Most of these methods use
 * postValue, so they can be called from any thread. onCLoudActivationClicked and onStreamMode
 * assign value directly, so they must run on the main thread. While recording, a Handler on the
 * main looper runs a one-second stopwatch that emits "mm:ss" strings into recordCount. Stopping or
 * clearing the view model removes the pending tick.
 */
package com.cyrezo.indihomesmart.common.ui.ipc

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyrezo.indihomesmart.common.domain.model.CameraMenu
import com.cyrezo.indihomesmart.common.domain.model.CameraStreamMode
import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class BaseIPCViewModel(
    private val useCase: CloudServiceUseCase
) : ViewModel() {

    val cameraOnline: LiveData<Boolean>
        get() =_cameraOnline

    /**
     * The first value is whether loading is in progress and the second is the progress.
     * onCameraFinishLoad resets it to (false, 0).
     */
    val cameraLoading: LiveData<Pair<Boolean, Int>>
        get() = _cameraLoading

    val cameraError: LiveData<String>
        get() = _cameraError

    val cameraAction: LiveData<CameraAction>
        get() = _cameraAction

    val cameraDirectionAction: LiveData<CameraDirectionAction>
        get() = _cameraDirectionAction

    val cameraZoomAction: LiveData<CameraZoomAction>
        get() = _cameraZoomAction

    val cloudActivation: LiveData<Boolean>
        get() = _cloudActivation
    /**
     * Holds an empty string while not recording, and the elapsed time such as "00:07" during
     * recording.
     */
    internal val recordCount: StateFlow<String>
        get() = _recordCount

    val isSleepMode: LiveData<Boolean>
        get() = _isSleepMode

    val hideMenu: LiveData<List<CameraMenu>>
        get() = _hideMenu
    val enableOfflineMenu: LiveData<List<CameraMenu>>
        get() = _enableOfflineMenu

    /**
     * This class never sets the flag itself; the fragments toggle it around the start and stop
     * calls.
     */
    internal var isOnRecording = false

    private val _cameraOnline = MutableLiveData<Boolean>()
    private val _cameraLoading = MutableLiveData<Pair<Boolean, Int>>()
    private val _cameraError = MutableLiveData<String>()
    private val _cameraAction = MutableLiveData<CameraAction>()
    private val _cameraDirectionAction = MutableLiveData<CameraDirectionAction>()
    private val _cameraZoomAction = MutableLiveData<CameraZoomAction>()
    private val _cloudActivation = MutableLiveData<Boolean>()
    /**
     * A StateFlow always accepts tryEmit and keeps only the newest value. Emitting the same string
     * twice does not notify collectors again.
     */
    private val _recordCount = MutableStateFlow("")
    private val _isSleepMode = MutableLiveData<Boolean>()
    private val _hideMenu = MutableLiveData<List<CameraMenu>>()
    private val _enableOfflineMenu = MutableLiveData<List<CameraMenu>>()

    /**
     * The count is incremented before formatting, so the first emitted value is "00:01" rather
     * than "00:00".
     */
    private var timeInSeconds = 0
    private var handler: Handler? = null

    var deviceId = ""
    var deviceName = ""
    var brand = ""

    var isLandscape = false

    fun onCLoudActivationClicked() {
        // This assigns value, so it must be called on the main thread.
        _cloudActivation.value = true
    }

    fun onCameraOnline() {
        _cameraOnline.postValue(true)
    }

    fun onCameraOffline() {
        _cameraOnline.postValue(false)
    }

    fun onCameraError(message: String) {
        _cameraError.postValue(message)
    }

    fun onCameraLoading(progress: Int) {
        _cameraLoading.postValue(Pair(first = true, second = progress))
    }

    fun onCameraFinishLoad() {
        _cameraLoading.postValue(Pair(first = false, second = 0))
    }

    fun onTapCamera() {
        _cameraAction.postValue(CameraAction.TAP_CAMERA)
    }

    fun onTapSpeak(isEnabled: Boolean) {
        _cameraAction.postValue(
            CameraAction.TAP_SPEAK_ENABLED.takeIf { isEnabled } ?: CameraAction.TAP_SPEAK_DISABLED
        )
    }

    fun onTapAlarm(isActive: Boolean) {
        _cameraAction.postValue(
            CameraAction.SIREN_ON.takeIf { isActive } ?: CameraAction.SIREN_OFF
        )
    }

    fun onTapDirection(direction: CameraDirectionAction) {
        _cameraDirectionAction.postValue(direction)
    }

    fun onCameraAction(action: CameraAction) {
        _cameraAction.postValue(action)
    }

    fun onTapZoom(zoom: CameraZoomAction) {
        _cameraZoomAction.postValue(zoom)
    }

    fun onStartCountCameraRecording() {
        handler = Handler(Looper.getMainLooper())
        // run is called directly, so the first tick is emitted at once. Each later tick is
        // rescheduled 1000 ms after the previous one.
        statusChecker.run()
    }

    fun onStopCountCameraStopRecording() {
        // Removing the queued runnable ends the chain of ticks. Resetting timeInSeconds makes the
        // next recording start again at 1.
        handler?.removeCallbacks(statusChecker)
        timeInSeconds = 0
        _recordCount.tryEmit("")
    }

    fun onStreamMode(mode: CameraStreamMode) {
        // Only NORMAL and SLEEP change isSleepMode; any other mode is ignored.
        when (mode) {
            CameraStreamMode.NORMAL -> _isSleepMode.value = false
            CameraStreamMode.SLEEP -> _isSleepMode.value = true
            else -> {}
        }
    }

    fun setMenuHide(menus: List<CameraMenu>) {
        _hideMenu.postValue(menus)
    }

    fun setEnableOfflineCameraMenu(menus: List<CameraMenu>) {
        _enableOfflineMenu.postValue(menus)
    }

    override fun onCleared() {
        // This stops the runnable, which captures this view model, from firing after the view
        // model is cleared.
        handler?.removeCallbacks(statusChecker)
        super.onCleared()
    }

    // Ticks once per second while recording and publishes the elapsed time.
    private val statusChecker: Runnable = object : Runnable {
        override fun run() {
            try {
                // The finally block reschedules the next tick even if formatting or emitting
                // throws. If handler is null, no tick is scheduled.
                timeInSeconds++
                val formattedStopWatch = getFormattedStopWatch(timeInSeconds * 1000L)
                _recordCount.tryEmit(formattedStopWatch)
            } finally {
                handler?.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Example: 75,000 ms gives 1 minute with 15,000 ms left, so 15 seconds and the result "01:15".
     * There is no hours field, so 6,000,000 ms gives "100:00".
     */
    private fun getFormattedStopWatch(ms: Long): String {
        var milliseconds = ms
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds)
        milliseconds -= TimeUnit.MINUTES.toMillis(minutes)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds)
        return ((if (minutes < 10) "0" else "") + minutes + ":"
                + if (seconds < 10) "0" else "") + seconds
    }

}
