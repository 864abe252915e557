/*
 * A ViewModel that runs cloud-recording playback for one camera: it checks cloud status through
 * the repository, asks the SDK cloud camera for the timeline, then starts playback, and it also
 * handles screenshots and recording downloads. Results reach the UI through StateFlows for
 * loading, error, playing and download state, a SharedFlow for saved captures and LiveData for
 * screenshot errors. Calls run in the order getCloudStatus, then the timeline fetch, then
 * startCloudPlayback. The timeline fetch reads the deviceId, startTime and endTime properties, so
 * callers set them before getCloudStatus.
 */
package com.cyrezo.tuya.presentation.cloudservice.cloudvideo.player

import android.content.Context
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.CameraCapture
import com.cyrezo.indihomesmart.common.domain.model.PlaybackResource
import com.cyrezo.tuya.data.repository.IPCPlaybackRepository
import com.cyrezo.tuya.domain.model.DownloadState
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack
import com.tuya.smart.camera.ipccamerasdk.cloud.ITYCloudCamera
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class CloudVideoPlayerViewModel(private val repository: IPCPlaybackRepository) : ViewModel() {

    var deviceId = ""

    /**
     * Playback window shared by the timeline query, the automatic playback start and the download
     * file name.
     */
    var startTime = 0L
    var endTime = 0L

    private val _loading = MutableStateFlow<Boolean>(false)
    val loading: StateFlow<Boolean> = _loading

    private val _error = MutableStateFlow<String>("")
    val error: StateFlow<String> = _error

    val cameraCloud: ITYCloudCamera
        get() = repository.getCameraCloud()

    /**
     * Holds the id from the latest DownloadState.Start and is reset to an empty string on Error or
     * Success.
     */
    var idDownloadingPlayback = ""
    /**
     * Set to false when playback starts and to true when the second playback callback reports
     * success.
     */
    var playingCompleted = false
    var isLandscape = false

    private val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying

    private val _downloadState = MutableStateFlow<DownloadState>(DownloadState.NotStarted)
    val downloadState: StateFlow<DownloadState> = _downloadState

    private val _fileSaved = MutableSharedFlow<CameraCapture>()
    val fileSaved: SharedFlow<CameraCapture> = _fileSaved

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    /**
     * The deviceId parameter only goes to the status request; the later timeline query uses the
     * deviceId property instead.
     */
    fun getCloudStatus(deviceId: String) {
        viewModelScope.launch {
            repository.getCloudStatus(deviceId).collect { resource ->
                when (resource) {
                    is Resource.Success -> {
                        _loading.emit(false)
                        resource.data?.let { data ->
                            val status = data.status
                            // Any status other than these two moves on to the timeline fetch.
                            // These two, or a null data payload, end here with loading off and no
                            // error emitted.
                            if (status != 10001 && status != 10011)
                                getCloudRecordingData()
                        }
                    }

                    is Resource.Error -> {
                        _loading.emit(false)
                        // A null message becomes an empty string.
                        _error.emit(resource.errorMessage ?: "")
                    }

                    is Resource.Loading -> {
                        _loading.emit(true)
                    }

                    else -> {
                    }
                }
            }
        }
    }

    private fun getCloudRecordingData() {
        // The returned pieces are only logged. Any success, even with a null or empty list, starts
        // playback over the whole startTime to endTime window.
        cameraCloud.getTimeLineInfo(deviceId, startTime, endTime, object : ITuyaResultCallback<List<TimePieceBean>> {
            override fun onSuccess(result: List<TimePieceBean>?) {
                Timber.d("getTimeLineInfo onSuccess $result")
                startCloudPlayback(startTime, endTime)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                Timber.d("getTimeLineInfo onError: $errorCode == $errorMessage")
                // emit suspends, so the SDK callback launches it in viewModelScope instead of
                // calling it directly.
                viewModelScope.launch { _error.emit(errorMessage ?: errorCode ?: "") }
            }
        })
    }

    fun startCloudPlayback(startTime: Long, endTime: Long) {
        // The first callback marks playback as started and clears loading. The second marks it
        // finished. Failures in either are only logged, so loading and isPlaying keep their
        // values.
        cameraCloud.playCloudDataWithStartTime(
            startTime, endTime, false,
            object: OperationCallBack {
                override fun onSuccess(i: Int, p1: Int, p2: String?, p3: Any?) {
                    setIsPlaying(true)
                    playingCompleted = false
                    viewModelScope.launch { _loading.emit(false) }
                    Timber.d("playCloudDataWithStartTime onSuccess")
                }

                override fun onFailure(i: Int, p1: Int, errCode: Int, p3: Any?) {
                    Timber.d("playCloudDataWithStartTime onFailure $errCode")
                }
            },
            object: OperationCallBack{
                override fun onSuccess(i: Int, p1: Int, p2: String?, p3: Any?) {
                    setIsPlaying(false)
                    playingCompleted = true
                    Timber.d("playCloudDataWithStartTime onSuccess2")
                }

                override fun onFailure(i: Int, p1: Int, errCode: Int, p3: Any?) {
                    Timber.d("playCloudDataWithStartTime onFailure2 $errCode")
                }
            }
        )
    }

    /**
     * The emit runs in a launched coroutine, so isPlaying can change after this call has returned.
     */
    fun setIsPlaying(playing: Boolean) {
        viewModelScope.launch {
            _isPlaying.emit(playing)
        }
    }

    fun screenShot(context: Context, deviceId: String) {
        viewModelScope.launch {
            repository.screenShot(PlaybackResource.CLOUD, context, deviceId).collect {
                if (it is Resource.Success) {
                    // The saved file path is turned into a content URI with FileProvider. If the
                    // path is missing, nothing is emitted.
                    val imageUri = it.data?.let { path ->
                        FileProvider.getUriForFile(
                            context,
                            "com.cyrezo.indihome.smart.fileprovider",
                            File(path)
                        )
                    }
                    // data is non-null here because imageUri is only built when data is present.
                    imageUri?.let { uri -> _fileSaved.emit(CameraCapture.Image(uri, it.data!!)) }
                } else if (it is Resource.Error) {
                    // postValue is used because this is LiveData. The fixed text stands in when
                    // the error has no message.
                    _errorMessage.postValue(
                        it.errorMessage ?: "Gambar gagal disimpan"
                    )
                }
            }
        }
    }

    /**
     * Becomes true only when the repository reports Start and false again on Error or Success.
     * While it is true, new download requests return at once.
     */
    var isDownloading = false

    fun downloadCloudPlayback(context: Context, deviceId: String) {
        if (isDownloading) return
        viewModelScope.launch {
            // For example, startTime 1000 and endTime 2000 give "1000-2000.mp4".
            val fileName = "${startTime}-${endTime}.mp4"
            repository.startCloudPlayBackDownload(
                context,
                startTime.toInt(),
                endTime.toInt(),
                deviceId,
                fileName
            ).collect { download ->
                when (download) {
                    is DownloadState.Start -> {
                        idDownloadingPlayback = download.id
                        isDownloading = true
                        _downloadState.emit(download)
                    }

                    is DownloadState.Error -> {
                        idDownloadingPlayback = ""
                        isDownloading = false
                        _downloadState.emit(download)
                    }

                    is DownloadState.Progress -> {
                        // Progress events that arrive while isDownloading is false, before Start
                        // or after an Error or Success, are dropped.
                        if (isDownloading) _downloadState.emit(download)
                    }

                    is DownloadState.Success -> {
                        idDownloadingPlayback = ""
                        isDownloading = false
                        _downloadState.emit(download)
                    }

                    is DownloadState.NotStarted -> {}
                }
            }
        }
    }

    /**
     * Releasing the cloud camera is left to the repository.
     */
    fun destroyCameraCloud() = repository.destroyCameraCloud()
}
