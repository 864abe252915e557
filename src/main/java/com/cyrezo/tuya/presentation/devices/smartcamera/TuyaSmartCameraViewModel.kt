/*
 * Backs a live camera screen by exposing repository state to the UI as StateFlow and LiveData, and
 * by forwarding lifecycle and tap events to ICameraControlRepository inside viewModelScope.
 * onCreate starts device initialisation and the device listener, onResume maps the repository's
 * start-up results into cameraSetup, and onPause and onDestroy hand teardown back to the
 * repository. A main-thread Handler drives a recording stopwatch that publishes "mm:ss" text
 * through recordCount.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera

import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.repository.ICameraControlRepository
import com.tuya.smart.camera.middleware.widget.TuyaCameraView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class TuyaSmartCameraViewModel(
    private val repo: ICameraControlRepository
) : ViewModel() {

    private val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> get() = _errorMessage

    /**
     * Starts as Loading; onCreate only ever emits an Error here, so a Success can only come from
     * onResume.
     */
    private val _cameraSetup = MutableStateFlow<Resource<String>>(Resource.Loading())
    val cameraSetup: StateFlow<Resource<String>> get() = _cameraSetup

    private val _orientation = MutableStateFlow(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    val orientation: StateFlow<Int> get() = _orientation

    private val _recordCount = MutableStateFlow("")
    val recordCount: StateFlow<String> get() = _recordCount

    val cameraClarity: LiveData<Int> = repo.clarityState
    val bitrate: LiveData<Double> = repo.bitrate
    val loadingState: LiveData<Pair<Boolean, Int>> = repo.loadingState
    val isSleepMode: LiveData<Boolean> = repo.sleepMode

    var deviceId = ""
    var isLandscape = false
    var isOnChangeClarity = false
    private var handler: Handler? = null
    private var timeInSeconds = 0
    /**
     * Each tick adds one second, publishes the formatted time and reposts itself one second later.
     * The repost sits in finally so the loop keeps going even if formatting or emitting throws.
     */
    private val statusChecker: Runnable = object : Runnable {
        override fun run() {
            try {
                timeInSeconds++
                val stopWatch = getFormattedStopWatch(timeInSeconds * 1000L)
                _recordCount.tryEmit(stopWatch)
            } finally {
                handler?.postDelayed(this, 1000L)
            }
        }
    }

    fun onCreate(deviceId: String, cameraView: TuyaCameraView) {
        this.deviceId = deviceId
        viewModelScope.launch {
            // A true result is ignored; only a failed initialisation is reported, with error code
            // 0.
            repo.initDevice(deviceId, cameraView).collect { isInit ->
                if (!isInit) {
                    _cameraSetup.emit(Resource.Error(errorCode = 0, errorMessage = "Error initialized Camera"))
                }
            }
        }
        viewModelScope.launch {
            // Collected with an empty body so the flow runs; its values are discarded.
            repo.setDeviceListener().collect { }
        }
    }

    fun onResume(deviceId: String, cameraView: TuyaCameraView) {
        viewModelScope.launch {
            repo.onResume(deviceId, cameraView).collect { resourceResume ->
                when (resourceResume) {
                    is Resource.Error -> {
                        // Missing code or message from the repository falls back to 0 and "Error
                        // starting Camera"; a Success payload is replaced with an empty string.
                        _cameraSetup.emit(
                            Resource.Error(
                                errorCode = resourceResume.errorCode ?: 0,
                                errorMessage = resourceResume.errorMessage
                                    ?: "Error starting Camera"
                            )
                        )
                    }
                    is Resource.Loading -> _cameraSetup.emit(Resource.Loading())
                    is Resource.Success -> _cameraSetup.emit(Resource.Success(""))
                }
            }
        }
    }

    fun onPause(deviceId: String, cameraView: TuyaCameraView) {
        viewModelScope.launch {
            repo.onPause(deviceId, cameraView)
        }
    }

    fun onDestroy() {
        // Stops the stopwatch first so no tick is left posted on the main looper after the
        // repository is torn down.
        onCameraStopRecording()
        repo.onDestroy()
    }

    fun changeOrientation(orientation: Int): Job = viewModelScope.launch {
        _orientation.emit(orientation)
    }

    fun onTapClarity(value: Int) {
        // Drops taps while a change is pending; the flag is set on Loading and cleared by Error or
        // any other state.
        if (isOnChangeClarity) {
            return
        }
        viewModelScope.launch {
            repo.changeClarity(value).collect { resource ->
                when (resource) {
                    is Resource.Loading -> isOnChangeClarity = true
                    is Resource.Error -> {
                        _errorMessage.emit(resource.errorMessage ?: "")
                        isOnChangeClarity = false
                    }
                    else -> isOnChangeClarity = false
                }
            }
        }
    }

    fun onTapDisabledSleepMode() {
        viewModelScope.launch { repo.setSleepMode(false).collect { } }
    }

    fun getSupportedVideoClarity(): List<Int> =
        listOf(2, 4)

    fun onCameraRecording() {
        // run() is called directly, so the first tick fires immediately and shows "00:01" rather
        // than "00:00".
        handler = Handler(Looper.getMainLooper())
        statusChecker.run()
    }

    fun onCameraStopRecording() {
        handler?.removeCallbacks(statusChecker)
        timeInSeconds = 0
        // Emitting an empty string clears the stopwatch text instead of showing "00:00".
        _recordCount.tryEmit("")
    }

    private fun getFormattedStopWatch(ms: Long): String {
        var milliseconds = ms
        // Example: 125000 ms gives 2 minutes, leaving 5000 ms, so 5 seconds and "02:05". Minutes
        // are not capped, so 6000000 ms gives "100:00".
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds)
        milliseconds -= TimeUnit.MINUTES.toMillis(minutes)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds)
        return "${if (minutes < 10) "0" else ""}$minutes:${if (seconds < 10) "0" else ""}$seconds"
    }
}
