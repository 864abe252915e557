/*
 * Turns camera tool taps into repository calls and exposes their results as LiveData for the
 * screen. Mute, flip and record states come straight from the repository, while errors and saved
 * files go out through two private MutableLiveData fields. Each tap launches a coroutine in
 * viewModelScope that collects the repository flow, so that work is cancelled when the view model
 * is cleared. Screenshot and record results arrive as file paths, which become content Uris
 * through FileProvider and are tagged with a FileType.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.control.tool

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.permission.PermissionUseCase
import com.cyrezo.tuya.domain.repository.ICameraControlRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.io.File

class CameraToolViewModel(
    private val repo: ICameraControlRepository,
    private val permissionUseCase: PermissionUseCase
) : ViewModel() {
    /**
     * Fed by mute, screenshot and record failures; postValue lets a flow update it from any
     * thread.
     */
    private val _errorMessage = MutableLiveData<String>()
    /**
     * Carries a content Uri for the saved file, paired with whether it is an image or a video.
     */
    private val _fileSaved = MutableLiveData<Pair<Uri, FileType>>()

    /**
     * These three are the repository's own LiveData, so this view model never sets them.
     */
    val isMuted: LiveData<Boolean> = repo.muteState
    val isFlip: LiveData<Boolean> = repo.flipState
    val isRecording: LiveData<Boolean> = repo.recordState
    val errorMessage: LiveData<String> = _errorMessage
    val fileSaved: LiveData<Pair<Uri, FileType>> = _fileSaved

    fun onTapMute() = viewModelScope.launch {
        repo.mute().collect { state ->
            if (state is Resource.Error)
                // When the error has no message, fixed text is shown instead.
                _errorMessage.postValue(state.errorMessage ?: "Mute/Unmute failed")
        }
    }

    fun onTapFlip() = viewModelScope.launch {
        // Every emission is consumed without any handling, so flip failures never reach
        // errorMessage; the change shows only through isFlip.
        repo.flip().collect()
    }

    /**
     * The context is needed to resolve the Uri through the app's FileProvider authority.
     */
    fun onTapScreenShot(context: Context, deviceId: String) = viewModelScope.launch {
        repo.screenShot(deviceId).collect {
            when (it) {
                is Resource.Success -> {
                    val data = it.data
                    // A success with a null path posts nothing.
                    if (data != null) {
                        _fileSaved.postValue(
                            Pair(
                                FileProvider.getUriForFile(
                                    context,
                                    "com.cyrezo.indihome.smart.fileprovider",
                                    File(data)
                                ),
                                FileType.IMAGE
                            )
                        )
                    }
                }

                is Resource.Error -> _errorMessage.postValue(it.errorMessage ?: "Screenshot Failed")
                else -> {}
            }
        }
    }

    fun onTapRecord(context: Context, deviceId: String) = viewModelScope.launch {
        repo.record(deviceId).collect {
            when (it) {
                is Resource.Success -> {
                    val data = it.data
                    if (data != null) {
                        // A result containing "@" carries the saved file path after its first character;
                        // any other text is reported as an error message.
                        if (data.contains("@")) {
                            // For example, "@/sdcard/clip.mp4" becomes "/sdcard/clip.mp4"; the
                            // first character is dropped even when "@" sits elsewhere.
                            val resultPath = data.substring(1)
                            _fileSaved.postValue(
                                Pair(
                                    FileProvider.getUriForFile(
                                        context,
                                        "com.cyrezo.indihome.smart.fileprovider",
                                        File(resultPath)
                                    ),
                                    FileType.VIDEO
                                )
                            )
                        } else {
                            _errorMessage.postValue(data)
                        }
                    }
                }

                is Resource.Error -> _errorMessage.postValue(it.errorMessage ?: "Screen record Failed")
                else -> {}
            }
        }
    }
}
