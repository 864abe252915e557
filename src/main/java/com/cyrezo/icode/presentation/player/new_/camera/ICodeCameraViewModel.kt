/*
 * Backs a live camera screen: it turns UI gestures into pan/tilt, zoom, talk, mute and flip
 * commands on the native player and P2P handler. It also takes screenshots and recordings and
 * reports results back through LiveData. Callers observe fileSaved, errorMessage, isRecording,
 * flipCamera and muteAudio rather than getting return values. ptzTimer is shared by the direction
 * handlers and onCleared. recordingFilePath links the start and stop halves of onScreenRecord. The
 * analytics fields and deviceInfo are read once, when the ViewModel is cleared, so init should run
 * before that for the camera name and serial to be reported.
 */
package com.cyrezo.icode.presentation.player.new_.camera

import android.content.Context
import android.net.Uri

import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.p2p.core.MediaPlayer
import com.p2p.core.P2PHandler
import com.cyrezo.icode.data.ICodeData
import com.cyrezo.icode.presentation.player.IcodeCameraModel
import com.cyrezo.indihomesmart.common.domain.model.CameraCapture
import com.cyrezo.indihomesmart.common.ui.ipc.CameraDirectionAction
import com.cyrezo.indihomesmart.common.ui.ipc.CameraZoomAction
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.getPictureScopedStorageFolderPath
import com.cyrezo.indihomesmart.common.utils.getVideoScopedStorageFolderPath

import java.io.File
import java.io.IOException
import java.util.Timer

import kotlin.concurrent.scheduleAtFixedRate

import kotlinx.coroutines.launch

import timber.log.Timber

class ICodeCameraViewModel(
    private val icodeData: ICodeData,
    private val analyticsHelper: AnalyticsHelper,
) : ViewModel() {

    /**
     * Computed on first access only; a null user id becomes an empty string.
     */
    val userId by lazy { icodeData.icodeUserId ?: "" }
    /**
     * Assigned only by init; while null, the analytics event falls back to empty name and serial.
     */
    private var deviceInfo: IcodeCameraModel? = null

    private val _muteAudio = MutableLiveData(false)
    val muteAudio: LiveData<Boolean> = _muteAudio

    private val _flipCamera = MutableLiveData(false)
    val flipCamera: LiveData<Boolean> = _flipCamera

    private val _fileSaved = MutableLiveData<CameraCapture>()
    val fileSaved: LiveData<CameraCapture> = _fileSaved

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    private val _isRecording = MutableLiveData<Boolean>()
    val isRecording: LiveData<Boolean> = _isRecording

    /**
     * Written when a recording starts and read when it stops, to build the shared video URI.
     */
    private var recordingFilePath = String()
    /**
     * A cancelled Timer cannot schedule again, so startPTZ replaces this instance on every press.
     */
    private var ptzTimer = Timer()

    override fun onCleared() {
        ptzTimer.cancel()
        // Success is reported only while analyticsErrorCode is still -1. Duration is whole seconds
        // since construction, so 95400 ms becomes 95.
        analyticsHelper.trackEventAnalytics(
            "icode_cam_live",
            EventProperties(
                success = if (analyticsErrorCode == -1) 1 else 0,
                duration = (System.currentTimeMillis() - analyticsStartTime) / 1000,
                message = if (analyticsErrorCode == -1) "OK" else "ERROR_" + analyticsErrorCode,
                details = deviceInfo?.cameraName ?: "",
                parent = "icode",
                child = "CAM",
                id_param = deviceInfo?.cameraSerial ?: ""
            )
        )
        super.onCleared()
    }

    fun initMuteState(muted: Boolean) {
        _muteAudio.postValue(muted)
    }

    var analyticsStartTime: Long = System.currentTimeMillis()
    /**
     * -1 means no error; any other value is reported as "ERROR_" followed by the code.
     */
    var analyticsErrorCode = -1
    var userVolume: Int? = null

    fun init(
        cameraName: String, cameraPass: String, cameraSerial: String
    ) {
        viewModelScope.launch {
            deviceInfo = IcodeCameraModel(
                cameraName = cameraName,
                cameraSerial = cameraSerial,
                password = cameraPass
            )
        }
    }

    /**
     * A direction press starts a repeating command that runs until RELEASE cancels the timer.
     */
    fun onPressDirection(action: CameraDirectionAction) {
        when (action) {
            CameraDirectionAction.UP -> startPTZ(ICODE_PTZ_UP)
            CameraDirectionAction.RIGHT -> startPTZ(ICODE_PTZ_RIGHT)
            CameraDirectionAction.LEFT -> startPTZ(ICODE_PTZ_LEFT)
            CameraDirectionAction.DOWN -> startPTZ(ICODE_PTZ_DOWN)
            CameraDirectionAction.RELEASE -> ptzTimer.cancel()
        }
    }

    fun onPressZoom(action: CameraZoomAction, cameraViewWidth: Int, cameraViewHeight: Int) {
        when (action) {
            // Zoom is anchored at the view centre, so a 1080x720 view zooms around (540, 360).
            // RELEASE does nothing.
            CameraZoomAction.ZOOM_IN -> MediaPlayer.ZoomView(
                cameraViewWidth / 2, cameraViewHeight / 2, 1.3f
            )
            CameraZoomAction.ZOOM_OUT -> MediaPlayer.ZoomView(
                cameraViewWidth / 2, cameraViewHeight / 2, 0.8f
            )
            CameraZoomAction.RELEASE -> {}
        }
    }

    fun onSpeak(isSpeaking: Boolean) {
        // Talking unmutes the speaker and opens recording; stopping only mutes again.
        if (isSpeaking) {
            setMute(false) // unmute speaker
            MediaPlayer.openAudioRecord()
        } else {
            setMute(true) // mute speaker
        }
    }

    fun onFlip(isFlip: Boolean, cameraId: String, cameraPass: String) {
        // Initially false, so onFlip(false) does nothing until a flip has happened. postValue
        // updates asynchronously, so two quick calls can both pass this check. The handler gets 1
        // when isFlip is false and 0 when it is true.
        if (isFlip != flipCamera.value) {
            P2PHandler.getInstance()
                .setImageReverse(cameraId, cameraPass, if (!isFlip) 1 else 0, 0)
            _flipCamera.postValue(isFlip)
        }
    }

    fun onScreenShot(context: Context, cameraId: String) {
        viewModelScope.launch {
            // The millisecond timestamp gives each screenshot a distinct file name.
            val date: Long = System.currentTimeMillis()
            val filePath = context.getPictureScopedStorageFolderPath(cameraId)
            val fileDirs = File(filePath)

            if (!fileDirs.exists()) {
                val flag = fileDirs.mkdirs() // create the picture folder if it does not exist
                Timber.e("make dir: $flag")
            }
            Timber.e(filePath)

            val fileName = "$date.jpg"

            // The capture writes to the path configured here, so this must happen before
            // _CaptureScreen.
            P2PHandler.getInstance().setScreenShotpath(filePath, fileName)
            try {
                MediaPlayer.getInstance()._CaptureScreen()
                // The result is posted right after the capture call returns; the file's existence
                // is not checked.
                val fullFilePath = filePath + File.separator + fileName
                val photoURI: Uri = FileProvider.getUriForFile(
                    context, "com.cyrezo.indihome.smart.fileprovider", File(fullFilePath)
                )
                _fileSaved.postValue(CameraCapture.Image(photoURI, fullFilePath))
            } catch (e: IOException) {
                e.printStackTrace()
                _errorMessage.postValue("Screenshot Failed")
            }
        }
    }

    fun onScreenRecord(context: Context, cameraId: String) = viewModelScope.launch {
        // Toggles on the current state: a null value counts as not recording, so the first call
        // starts and the next one stops.
        if (_isRecording.value ?: false) {
            val videoLength = P2PHandler.getInstance().stopRecoding()
            // A zero length yields an error instead of a file; isRecording is cleared in either
            // case.
            if (videoLength == 0) {
                _errorMessage.postValue("Video tidak normal")
            } else {
                val uri = FileProvider.getUriForFile(
                    context, "com.cyrezo.indihome.smart.fileprovider", File(recordingFilePath)
                )
                _fileSaved.postValue(CameraCapture.Video(uri, recordingFilePath))
            }
            _isRecording.postValue(false)
        } else {
            try {
                val filePath: File = File(context.getVideoScopedStorageFolderPath(cameraId))
                if (!filePath.exists()) {
                    filePath.mkdirs()
                }
                val videoName = "${System.currentTimeMillis()}.mp4"
                recordingFilePath = filePath.path + File.separator + videoName
            } catch (e: NoSuchFieldException) {
                _errorMessage.postValue("Tidak ada kartu memori")
                e.printStackTrace()
                return@launch
            } catch (nul: NullPointerException) {
                _errorMessage.postValue("Tidak ada kartu memori")
                nul.printStackTrace()
                return@launch
            }

            let {
                val isStartSuccess: Boolean =
                    (P2PHandler.getInstance().starRecoding(recordingFilePath))
                // isRecording becomes true only when the native start reports success.
                if (isStartSuccess) {
                    _isRecording.postValue(true)
                } else {
                    _errorMessage.postValue("Inisialisasi gagal")
                }
            }
        }
    }

    /**
     * Writes a snapshot into the cache dir under an IPC_-prefixed name: "123" becomes
     * "IPC_123.jpg" and "IPC_123" stays "IPC_123.jpg". It runs synchronously and posts no
     * LiveData.
     */
    fun getLastCapture(context: Context, cameraId: String) {
        val fileDirs = context.cacheDir.path
        val fileName =
            if (!cameraId.contains("IPC_")) "IPC_$cameraId.jpg" else "$cameraId.jpg"

        val file = File(fileDirs + File.separator + fileName)
        // Deleting the old snapshot first keeps a failed capture from leaving a stale image under
        // the same name.
        if (file.isFile) {
            file.delete()
            Timber.d("snapshot existing deleted")
        }

        P2PHandler.getInstance().setScreenShotpath(fileDirs, fileName)
        try {
            MediaPlayer.getInstance()._CaptureScreen()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun setMute(isMute: Boolean) {
        // An IOException is only logged, and muteAudio is not updated here.
        try {
            MediaPlayer.getInstance()._SetMute(isMute)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun startPTZ(direction: Int) {
        // Cancelling first ensures only one direction repeats at a time. With zero delay and a 350
        // ms period, holding for 1 s sends commands at 0, 350 and 700 ms.
        ptzTimer.cancel()
        ptzTimer = Timer()
        ptzTimer.scheduleAtFixedRate(0, 350) {
            MediaPlayer.getInstance().native_p2p_control(direction)
        }
    }

    companion object {
        /**
         * Direction codes passed to native_p2p_control.
         */
        private const val ICODE_PTZ_RIGHT = 0
        private const val ICODE_PTZ_LEFT = 1
        private const val ICODE_PTZ_UP = 2
        private const val ICODE_PTZ_DOWN = 3
    }
}
