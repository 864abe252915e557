/*
 * Exposes the repository's camera data and maps its SD card state code to an SDCardState for the
 * screen. Three actions (recording on/off, recording mode, formatting) each launch a coroutine in
 * viewModelScope that collects a repository flow. Whenever that flow emits a Resource.Error, the
 * action posts a fixed message to errorMessage, and success posts nothing.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.properties.sdcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.CameraData
import com.cyrezo.tuya.domain.model.SD_CARD_BEING_FORMATTED
import com.cyrezo.tuya.domain.model.SD_CARD_ERROR
import com.cyrezo.tuya.domain.model.SD_CARD_INSUFFICIENT_SPACE
import com.cyrezo.tuya.domain.model.SD_CARD_NOT_FOUND
import com.cyrezo.tuya.domain.model.SD_CARD_STATUS_NORMAL
import com.cyrezo.tuya.domain.repository.ICameraControlRepository

import kotlinx.coroutines.launch

import timber.log.Timber

class SDCardPropertyViewModel ( private val cameraRepo: ICameraControlRepository,) : ViewModel() {

    val cameraData: LiveData<CameraData> = cameraRepo.cameraData

    fun getSDCardState(data: CameraData): SDCardState {
        Timber.d("IPC == storage state ${data.sdCardData.state}")

        when (data.sdCardData.state) {
            SD_CARD_STATUS_NORMAL -> return SDCardState.NORMAL
            // An error code splits on formattingAttempt: true gives DAMAGED and false gives
            // NEED_FORMAT.
            SD_CARD_ERROR -> return if (data.sdCardData.formattingAttempt) {
                SDCardState.DAMAGED
            } else {
                SDCardState.NEED_FORMAT
            }
            SD_CARD_INSUFFICIENT_SPACE -> return SDCardState.INSUFFICIENT
            SD_CARD_BEING_FORMATTED -> return SDCardState.ON_FORMATTING
            SD_CARD_NOT_FOUND -> return SDCardState.NO_SDCARD
            else -> return SDCardState.DAMAGED
        }
    }

    fun setLocalRecording(enable: Boolean) {
        viewModelScope.launch {
            // Collection lasts until the flow completes, and only Error results are surfaced;
            // every other Resource value is dropped.
            cameraRepo.setLocalRecording(enable).collect {
                if (it is Resource.Error) {
                    _errorMessage.postValue("Operation not success")
                }
            }
        }
    }

    fun setRecordingMode(selectedValue: String) {
        viewModelScope.launch {
            // Only "Non-Stop" selects continuous mode; anything else falls back to event mode
            val mode = when (selectedValue) {
                "Event Recording" -> 1
                "Non-Stop" -> 2
                else -> 1
            }
            // The mapped number is passed on, so "Non-Stop" sends 2 and an empty string sends 1.
            cameraRepo.setLocalRecordingMode(mode).collect {
                if (it is Resource.Error) {
                    _errorMessage.postValue("Operation not success")
                }
            }
        }
    }

    fun formatSDCard() {
        Timber.d("IPC == formatting begin")

        viewModelScope.launch {
            // Errors post the same generic text as the other actions, so an observer can't tell
            // which operation failed.
            cameraRepo.formatStorage().collect {
                if (it is Resource.Error) {
                    _errorMessage.postValue("Operation not success")
                }
            }
        }
    }

    /**
     * Observers first receive an empty string, and a repeated error posts identical text again.
     */
    private val _errorMessage = MutableLiveData("")
    val errorMessage: LiveData<String> = _errorMessage
}
