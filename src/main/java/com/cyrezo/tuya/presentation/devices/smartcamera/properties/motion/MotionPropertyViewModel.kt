/*
 * Exposes a camera's motion-detection state from the repository and forwards the user's setting
 * changes to it. Each setter launches a coroutine in viewModelScope and collects the repository's
 * flow of Resource values. A success is only logged, an error's message is posted to error, and
 * loading states are ignored. The sensitivity helpers read the latest cached cameraData and do not
 * call the repository.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.properties.motion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.CameraData
import com.cyrezo.tuya.domain.repository.ICameraControlRepository

import kotlinx.coroutines.launch

import timber.log.Timber

class MotionPropertyViewModel(
    private val cameraRepo: ICameraControlRepository
) : ViewModel() {

    /**
     * These are the repository's own LiveData objects, so the view observes repository updates
     * directly.
     */
    val isMotionDetectionEnabled: LiveData<Boolean> = cameraRepo.motionDetectionState
    val cameraData: LiveData<CameraData> = cameraRepo.cameraData

    /**
     * Receives the messages of failed setter calls. postValue lets this be written from any
     * thread.
     */
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    fun setMotionDetection(enabled: Boolean) {
        // Collection stops when the flow completes or when the ViewModel is cleared.
        viewModelScope.launch {
            val result = cameraRepo.setMotionDetection(enabled)
            result.collect { response ->
                when(response) {
                    is Resource.Success -> {
                        Timber.d("Motion Detection Success")
                    }
                    is Resource.Error -> {
                        _error.postValue(response.errorMessage.toString())
                    }
                    is Resource.Loading -> {}
                }

            }
        }
    }

    fun setMotionDetectionSensitivity(level: Int) {
        viewModelScope.launch {
            val result = cameraRepo.setMotionDetectionSensitivity(level)
            result.collect { response ->
                when(response) {
                    is Resource.Success -> {
                        Timber.d("Motion Detection Level change Success")
                    }
                    is Resource.Error -> {
                        _error.postValue(response.errorMessage.toString())
                    }
                    is Resource.Loading -> {}
                }

            }
        }
    }

    fun setHumanBodyFiltering(enabled: Boolean) {
        viewModelScope.launch {
            val result = cameraRepo.setHumanBodyFiltering(enabled)
            result.collect { response ->
                when(response) {
                    is Resource.Success -> {
                        Timber.d("Motion Detection Success")
                    }
                    is Resource.Error -> {
                        _error.postValue(response.errorMessage.toString())
                    }
                    is Resource.Loading -> {}
                }

            }
        }
    }

    /**
     * Treats a missing cameraData, a null sensitivity or -1 as unset and returns 1 for them. For
     * example, a stored 2 gives 2, and a stored -1 gives 1.
     */
    fun getCurrentSensitivityLevel(): Int {
        return if (cameraData.value?.motionSensitivity != null && cameraData.value?.motionSensitivity != -1
        ) {
            cameraData.value?.motionSensitivity ?: 1
        } else {
            1 // Default level if not set
        }
    }

    /**
     * Only levels 0, 1 and 2 have their own labels. Any other level, such as 5, gets the same
     * label as level 1.
     */
    fun getSensitivityName(level: Int): String {
        return when (level) {
            0 -> "Rendah"
            1 -> "Sedang"
            2 -> "Tinggi"
            else -> "Sedang"
        }
    }

}
