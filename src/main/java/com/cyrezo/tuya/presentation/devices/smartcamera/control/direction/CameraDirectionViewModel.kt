/*
 * Turns direction presses into PTZ start requests on the camera control repository and releases
 * into a stop request. Each call launches its own coroutine in viewModelScope and collects the
 * repository's flow until it completes, ignoring the values it emits.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.control.direction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.tuya.domain.repository.ICameraControlRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CameraDirectionViewModel(private val repo: ICameraControlRepository) : ViewModel() {

    companion object {
        /**
         * These direction codes are passed unchanged as strings to ptzControlStart.
         */
        const val PTZ_UP = "0"
        const val PTZ_RIGHT = "2"
        const val PTZ_DOWN = "4"
        const val PTZ_LEFT = "6"
    }

    fun onPressUpDirection() {
        viewModelScope.launch {
            // The empty collect() runs the returned flow to completion and discards whatever it
            // emits.
            repo.ptzControlStart(PTZ_UP).collect()
        }
    }

    fun onPressRightDirection() {
        viewModelScope.launch {
            repo.ptzControlStart(PTZ_RIGHT).collect()
        }
    }

    fun onPressDownDirection() {
        viewModelScope.launch {
            repo.ptzControlStart(PTZ_DOWN).collect()
        }
    }

    fun onPressLeftDirection() {
        viewModelScope.launch {
            repo.ptzControlStart(PTZ_LEFT).collect()
        }
    }

    fun onTouchRelease() {
        viewModelScope.launch {
            // The stop request runs in a new coroutine and does not cancel any start coroutine
            // that is still collecting.
            repo.ptzControlStop().collect()
        }
    }
}
