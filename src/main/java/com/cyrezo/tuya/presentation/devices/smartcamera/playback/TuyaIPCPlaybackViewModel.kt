/*
 * Drives a camera playback screen for recordings from the SD card over P2P and from the cloud, and
 * also runs screen recording, screenshots, downloads and deletes. Each action launches a coroutine
 * in viewModelScope that collects a repository flow, either into a collector object built with
 * this view model or inline. The backing flows are internal, so code outside this class in the
 * module can write them. startPlayback and startCloudPlayback store currentSelectedPlayback, which
 * the download and cloud delete calls need, and isDownloading blocks those calls while it is set.
 * A main-looper Handler ticks a once-per-second recording timer into recordCount.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.CameraCapture
import com.cyrezo.indihomesmart.common.domain.model.PlaybackResource
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.tuya.data.repository.IPCPlaybackRepository
import com.cyrezo.tuya.domain.model.CameraStatus
import com.cyrezo.tuya.domain.model.DownloadState
import com.cyrezo.tuya.domain.model.PlaybackData
import com.tuya.smart.android.camera.sdk.api.ICameraConfigInfo
import com.tuya.smart.camera.ipccamerasdk.cloud.ITYCloudCamera
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds playback state for the UI as StateFlow, SharedFlow and LiveData, plus plain mutable fields
 * shared by the screen and the collectors.
 */
class TuyaIPCPlaybackViewModel(
    private val repository: IPCPlaybackRepository,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {

    /**
     * Starts as an empty list, so collectors see no recordings until a recording query result is
     * written here.
     */
    internal val _recordingData = MutableStateFlow<List<PlaybackData>>(mutableListOf())
    val recordingData: StateFlow<List<PlaybackData>> = _recordingData

    internal val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    internal val _error = MutableStateFlow("")
    val error: StateFlow<String> = _error

    /**
     * Built with no replay and no buffer, so a value emitted while nothing is collecting is
     * dropped and never reaches a later collector; the same holds for every SharedFlow here.
     */
    internal val _emptyState = MutableSharedFlow<Boolean>()
    val emptyState: SharedFlow<Boolean> = _emptyState

    internal val _connected = MutableSharedFlow<Boolean>()
    val connected: SharedFlow<Boolean> = _connected

    /**
     * Starts muted; mute() and cloudMute() with no argument request the opposite of this value.
     */
    internal val _muted = MutableStateFlow(true)
    val muted: StateFlow<Boolean> = _muted

    internal val _sdCardStatus = MutableSharedFlow<CameraStatus>()
    val sdCardStatus: SharedFlow<CameraStatus> = _sdCardStatus

    internal val _cloudStatus = MutableSharedFlow<CameraStatus>()
    val cloudStatus: SharedFlow<CameraStatus> = _cloudStatus

    internal val _playbackSpeed = MutableStateFlow(1)
    val playbackSpeed: StateFlow<Int> = _playbackSpeed

    internal val _videoLoading = MutableStateFlow(false)
    val videoLoading: StateFlow<Boolean> = _videoLoading

    internal val _videoDeleted = MutableSharedFlow<String>()
    val videoDeleted: SharedFlow<String> = _videoDeleted

    internal val _downloadState = MutableStateFlow<DownloadState>(DownloadState.NotStarted)
    val downloadState: StateFlow<DownloadState> = _downloadState

    /**
     * Starts at CLOUD; screenRecord and screenShot read this value and fall back to CLOUD when it
     * is null.
     */
    private val _currentPlaybackResource = MutableLiveData(PlaybackResource.CLOUD)
    val currentPlaybackResource: LiveData<PlaybackResource> = _currentPlaybackResource

    internal val _fileSaved = MutableSharedFlow<CameraCapture>()
    val fileSaved: SharedFlow<CameraCapture> = _fileSaved

    internal val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    /**
     * Both flows are taken from the repository once, when the view model is built.
     */
    val isRecording = repository.getRecordState()
    val isSleepMode = repository.getSleepMode()

    var isCloudActive = false
    var startDateCloud = 0L
    var endDateCloud = 0L

    var isLandscape = false

    var isPlayBack = false
    var currentSelectedPlayback: TimePieceBean? = null

    /**
     * The month is stored zero-based, as Calendar uses it; deletePlayback adds 1 when it builds
     * the date string.
     */
    var month: Int? = null
    var day: Int? = null
    var year: Int? = null
    var currentTimeInMillis: Long? = null


    /**
     * Null until setOnStartRecording creates it, so the null-safe calls in stop and onCleared do
     * nothing before recording starts.
     */
    private var handler: Handler? = null
    private var timeInSeconds: Int = 0
    private val _recordCount = MutableStateFlow("")
    val recordCount: StateFlow<String> = _recordCount

    var idDownloadingPlayback = ""

    var playBackControlShown = false



    /**
     * While true, downloadPlayback, downloadCloudPlayback and deleteCloudPlayback return at once;
     * deleteCloudPlayback sets it back to false on success and on error.
     */
    var isDownloading = false
    var isSuccess = false



    /**
     * Set when the view model is built; reportAnalytics measures the session duration from this
     * time.
     */
    var analyticsStartTime: Long = System.currentTimeMillis()

    /**
     * Runs the first tick right away on the calling thread, so recordCount shows "00:01" at once,
     * and that tick schedules the next.
     */
    fun setOnStartRecording() {
        handler = Handler(Looper.getMainLooper())
        statusChecker.run()
    }

    /**
     * Removing the callback ends the self-rescheduling loop, and clearing the count lets the next
     * recording start from zero.
     */
    fun setOnStopRecording() {
        handler?.removeCallbacks(statusChecker)
        timeInSeconds = 0
        _recordCount.tryEmit("")
    }

    /**
     * Without this removal, the runnable would keep reposting itself on the main looper after the
     * view model is gone.
     */
    override fun onCleared() {
        handler?.removeCallbacks(statusChecker)
        super.onCleared()
    }

    /**
     * Each run adds one second and publishes the formatted time; for example, the third tick turns
     * 3 into 3000 ms, shown as "00:03".
     */
    private var statusChecker = object : Runnable {
        override fun run() {
            try {
                timeInSeconds++
                _recordCount.tryEmit(getFormattedStopWatch(timeInSeconds * 1000L))

            } finally {
                // Sits in finally so the next tick is scheduled even if formatting or emitting
                // throws.
                handler?.postDelayed(this, 1000)
            }
        }
    }

    fun getCameraP2P(deviceId: String): ITuyaSmartCameraP2P<Any>? =
        repository.getCameraP2P(deviceId)

    val cameraCloud: ITYCloudCamera get() = repository.getCameraCloud()

    fun connect(deviceId: String) {
        viewModelScope.launch {
            repository.connect(deviceId).collect(ConnectCollector(this@TuyaIPCPlaybackViewModel))
        }
    }

    /**
     * Stores the selection before launching so downloads can use it; with no playTime, playback
     * starts at the segment's startTime.
     */
    fun startPlayback(timePieceBean: TimePieceBean, playTime: Int? = null) {
        currentSelectedPlayback = timePieceBean
        viewModelScope.launch {
            repository.startPlayback(
                timePieceBean.startTime, timePieceBean.endTime, playTime ?: timePieceBean.startTime
            ).collect(StartPlaybackCollector(this@TuyaIPCPlaybackViewModel))
        }
    }

    /**
     * The repository gets the resume point first and the segment end second; a null playTime
     * starts playback at the segment start.
     */
    fun startCloudPlayback(timePieceBean: TimePieceBean, playTime: Int?) {
        currentSelectedPlayback = timePieceBean
        viewModelScope.launch {
            repository.startCloudPlayback(playTime ?: timePieceBean.startTime, timePieceBean.endTime)
                .collect(StartCloudPlaybackCollector(this@TuyaIPCPlaybackViewModel))
        }
    }

    fun getRecordingData(year: Int, month: Int, day: Int) {
        viewModelScope.launch {
            repository.getRecordingByDate(year, month, day)
                .collect(RecordingDataResultCollector(this@TuyaIPCPlaybackViewModel, year, month, day))
        }
    }

    fun screenRecord(context: Context, deviceId : String) {
        viewModelScope.launch {
            // setCurrentPlaybackResource uses postValue, so a change posted just before this read
            // may not be visible yet.
            val playbackResource = _currentPlaybackResource.value ?: PlaybackResource.CLOUD

            repository.record(playbackResource, context, deviceId).collect(ScreenRecordCollector(this@TuyaIPCPlaybackViewModel, context))
        }
    }

    fun screenShot(context: Context, deviceId: String) {
        viewModelScope.launch {
            val playbackResource = _currentPlaybackResource.value ?: PlaybackResource.CLOUD
            repository.screenShot(playbackResource, context, deviceId).collect(ScreenShotCollector(this@TuyaIPCPlaybackViewModel, context))
        }
    }

    fun getCloudStatus(deviceId: String) {
        viewModelScope.launch {
            repository.getCloudStatus(deviceId).collect(CloudStatusResultCollector(this@TuyaIPCPlaybackViewModel, deviceId))
        }
    }

    internal fun getCloudDays(deviceId: String) {
        viewModelScope.launch {
            repository.getCloudDays(deviceId).collect(CloudDaysCollector(this@TuyaIPCPlaybackViewModel))
        }
    }

    /**
     * Builds a one-day query window in the device's local time zone; a null timeInMillis means the
     * current day.
     */
    fun getCloudRecordingData(timeInMillis: Long?, deviceId: String) {

        val calendar = Calendar.getInstance().apply {
            if (timeInMillis != null) {
                this.timeInMillis = timeInMillis
            }
        }
        // MILLISECOND is not cleared, but the integer division by 1000 below drops it, so start
        // and end fall on whole seconds.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        // The clone keeps calendar at the day's start, because calendar itself is passed to the
        // collector; adding a day to calendar directly would move it too.
        val calendar2 = calendar.clone() as Calendar
        calendar2.add(Calendar.DAY_OF_MONTH, 1)

        // Query range in seconds: start of the selected day to start of the next day
        val startDate = calendar.timeInMillis / 1000
        // On a day without a clock shift the window is 86400 seconds; calendar arithmetic keeps it
        // correct on days that are 23 or 25 hours long.
        val endDate = calendar2.timeInMillis / 1000
        viewModelScope.launch {
            repository.getCloudRecordingByDate(deviceId, startDate, endDate)
                .collect(CloudRecordingDataCollector(this@TuyaIPCPlaybackViewModel, calendar))
        }
    }

    fun mute() {
        viewModelScope.launch {
            // Sends the opposite of the current muted value; the reply goes to MuteStateCollector.
            repository.setMute(!_muted.value).collect(MuteStateCollector(this@TuyaIPCPlaybackViewModel))
        }

    }

    fun cloudMute(isMuted: Boolean? = null) {
        viewModelScope.launch {
            // Sets an explicit state when isMuted is given, or toggles the current one otherwise.
            repository.setCloudMute(isMuted ?: !_muted.value).collect(CloudMuteCollector(this@TuyaIPCPlaybackViewModel))
        }
    }

    fun setPlaybackSpeed(speed: Int) {
        viewModelScope.launch {
            repository.setPlaybackSpeed(speed).collect(PlaybackSpeedResultCollector(this@TuyaIPCPlaybackViewModel))
        }
    }

    /**
     * Does nothing when no segment is selected; the file name comes from the segment bounds, so a
     * segment from 1000 to 1060 is saved as "1000-1060.mp4".
     */
    fun downloadPlayback(context: Context, deviceId: String) {
        if (isDownloading) return
        viewModelScope.launch {
            currentSelectedPlayback?.run {
                val fileName = ("$startTime-$endTime.mp4")
                repository.startPlayBackDownload(
                    context, startTime, endTime, deviceId, fileName
                ).collect(DownloadPlaybackCollector(this@TuyaIPCPlaybackViewModel))
            }

        }
    }

    /**
     * Uses the same guard, selection and file name rule as downloadPlayback, but goes through the
     * cloud download path.
     */
    fun downloadCloudPlayback(context: Context, deviceId: String) {
        if (isDownloading) return
        viewModelScope.launch {
            currentSelectedPlayback?.run {
                repository.startCloudPlayBackDownload(
                    context, startTime, endTime, deviceId, ("$startTime-$endTime.mp4")
                ).collect(DownloadCloudPlaybackCollector(this@TuyaIPCPlaybackViewModel))
            }

        }
    }

    /**
     * Deletes the local recordings for the day held in year, month and day; for example, month 0
     * becomes "1" in the date string.
     */
    fun deletePlayback() {
        viewModelScope.launch {
            "$year-${month?.plus(1)}-$day".let { date ->
                repository.deletePlaybackDataByDay(date).collect {
                    // Resource cases other than Success and Error, such as any loading state,
                    // produce no output here.
                    when (it) {
                        is Resource.Success -> {
                            _videoDeleted.emit("Playback video deleted successfully")
                            // On success the stored day is cleared, so it must be set again before
                            // the next delete.
                            year = null
                            month = null
                            day = null
                        }
                        is Resource.Error -> _videoDeleted.emit("Playback video failed to deleted")
                        else -> {}
                    }
                }
            }

        }
    }

    fun deleteCloudPlayback(deviceId: String) {
        if (isDownloading) return
        viewModelScope.launch {
            currentSelectedPlayback?.run {
                // Clearing the selection after a success makes later download or delete calls do
                // nothing until a segment is chosen again.
                repository.deleteCloudPlaybackData(deviceId, startTime, endTime, true)
                    .collect { status ->
                        if (status is Resource.Success) {
                            // Both outcomes clear isDownloading and the loading flag, so one
                            // result of either kind lets downloads and deletes run again.
                            isDownloading = false
                            _loading.value = false
                            currentSelectedPlayback = null
                            _videoDeleted.emit("Cloud Playback video successfully deleted")
                        } else if (status is Resource.Error) {
                            isDownloading = false
                            _loading.value = false
                            _videoDeleted.emit("Cloud Playback video failed to delete")
                        }
                    }
            }
        }
    }

    fun destroyCameraP2P() {
        repository.destroyCameraP2P()
    }

    fun destroyCameraCloud() {
        repository.destroyCameraCloud()
    }

    fun getCameraConfig(deviceId: String): ICameraConfigInfo? {
        return repository.getCameraConfig(deviceId)
    }

    // Connection changes go to [connected]; any other status is reported as an SD card problem.
    internal suspend fun checkStatus(status: CameraStatus) {
        when (status) {
            CameraStatus.Connected -> {
                _connected.emit(true)
            }
            CameraStatus.NotConnected -> {
                _connected.emit(false)
            }

            else -> {
                // Any status other than Connected or NotConnected goes to sdCardStatus; only
                // SdCardNotFound gets its own message.
                _sdCardStatus.emit(status)
                // postValue lets this run from any coroutine thread, and the message reaches
                // observers on the main thread.
                _errorMessage.postValue(
                    if (status is CameraStatus.SdCardNotFound) "SDCard Not Found" else "Unknown Error"
                )
            }
        }
    }

    /**
     * Formats elapsed time as minutes and seconds with two-digit padding; for example, 125000 ms
     * gives 2 minutes, leaves 5000 ms, and so gives "02:05". Minutes do not wrap at 60, so an hour
     * shows as "60:00".
     */
    private fun getFormattedStopWatch(milliseconds: Long): String {
        var output = ""
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds)
        val milliseconds = milliseconds - TimeUnit.MINUTES.toMillis(minutes)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds)

        output += if (minutes < 10) "0" else ""
        output += "$minutes:"
        output += if (seconds < 10) "0" else ""
        output += seconds

        return output
    }
    /**
     * Posted asynchronously, so a read of currentPlaybackResource right after this call may still
     * return the old value.
     */
    fun setCurrentPlaybackResource(resource: PlaybackResource) {
        _currentPlaybackResource.postValue(resource)
    }

    /**
     * Sends a single event only when more than 2 seconds have passed since analyticsStartTime. It
     * reports 1 and "OK" when isSuccess is true, and otherwise 0 with the current errorMessage
     * value, which is null if nothing was ever posted to it.
     */
    fun reportAnalytics(isCloud: Boolean, serial: String, name: String, category: String, brand : String) {
        val event = if (isCloud) "tuya_playback_cloud" else "tuya_playback_local"
        if(analyticsDurationInSeconds(analyticsStartTime) > 2) {
            analyticsHelper.trackEventAnalytics(
                event, EventProperties(
                    if (isSuccess) 1 else 0,
                    analyticsDurationInSeconds(analyticsStartTime),
                    if (isSuccess) "OK" else errorMessage.value,
                    serial,
                    name,
                    brand,
                    category
                )
            )
        }
    }

}
