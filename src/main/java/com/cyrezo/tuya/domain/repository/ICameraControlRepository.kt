/*
 * Declares the camera repository contract. LiveData fields expose the current camera state: mute,
 * talk, clarity, flip, recording, motion detection and tracking, bitrate, loading and sleep mode.
 * Command methods return a Flow of Resource<String> for each request. initDevice, onResume and
 * onPause each take the device id and the TuyaCameraView, which ties the view to lifecycle calls.
 * onDestroy returns nothing, so it gives no result to observe.
 */
package com.cyrezo.tuya.domain.repository

import androidx.lifecycle.LiveData
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.CameraData
import com.tuya.smart.camera.middleware.widget.TuyaCameraView
import kotlinx.coroutines.flow.Flow

interface ICameraControlRepository {
    val cameraData: LiveData<CameraData>
    val muteState: LiveData<Boolean>
    val audioTalkState: LiveData<Boolean>
    val clarityState: LiveData<Int>
    val flipState: LiveData<Boolean>
    val recordState: LiveData<Boolean>
    val motionDetectionState: LiveData<Boolean>
    val motionTrackingState: LiveData<Boolean>
    val bitrate: LiveData<Double>
    /**
     * loadingState carries a Boolean and an Int as one Pair, so observers receive both values in a
     * single update.
     */
    val loadingState: LiveData<Pair<Boolean, Int>>
    val sleepMode: LiveData<Boolean>

    /**
     * The flow emits TuyaDeviceListener events: OnStatusChanged carries the online flag, and
     * OnDeviceStateChanged carries a data-point map.
     */
    fun setDeviceListener(): Flow<TuyaDeviceListener>
    fun initDevice(
        deviceId: String,
        cameraView: TuyaCameraView
    ): Flow<Boolean>

    /**
     * onResume and onPause take the view again rather than reusing the one given to initDevice,
     * and both report their outcome through Resource.
     */
    fun onResume(deviceId: String, cameraView: TuyaCameraView): Flow<Resource<String>>
    fun onPause(deviceId: String, cameraView: TuyaCameraView): Flow<Resource<String>>
    fun onDestroy()

    /**
     * mute, audioTalk and flip take no target value, so the implementation decides the resulting
     * state.
     */
    fun mute(): Flow<Resource<String>>
    fun audioTalk(): Flow<Resource<String>>
    fun changeClarity(value: Int): Flow<Resource<String>>
    fun flip(): Flow<Resource<String>>
    fun screenShot(deviceId: String): Flow<Resource<String>>
    fun record(deviceId: String): Flow<Resource<String>>
    /**
     * The mode is a free-form string, and the isV2 flag is passed along with it.
     */
    fun setNightVisionMode(mode: String, isV2: Boolean): Flow<Resource<String>>
    fun setMotionDetection(enabled: Boolean): Flow<Resource<String>>
    fun setMotionDetectionSensitivity(level: Int): Flow<Resource<String>>
    fun setHumanBodyFiltering(enabled: Boolean): Flow<Resource<String>>
    fun setLocalRecording(enabled: Boolean): Flow<Resource<String>>
    fun setLocalRecordingMode(mode: Int): Flow<Resource<String>>
    fun setMotionTracking(enabled: Boolean): Flow<Resource<String>>
    fun setSiren(isOn: Boolean) : Flow<Resource<String>>
    fun formatStorage(): Flow<Resource<String>>
    /**
     * ptzControlStart takes a direction string and ptzControlStop takes none, so movement is
     * started and stopped by separate calls.
     */
    fun ptzControlStart(direction: String): Flow<Resource<String>>
    fun ptzControlStop(): Flow<Resource<String>>

    fun setSleepMode(isSleepMode: Boolean): Flow<Resource<String>>
}
