/*
 * Per-device camera view state keyed by deviceId; a new instance starts online and awake, with
 * preview, init and resume all false.
 */
package com.cyrezo.tuya.domain.model

data class CameraViewData(
    val deviceId: String,
    var isOnline: Boolean = true,
    var isSleepMode: Boolean = false,
    var isCameraPreviewStarted: Boolean = false,
    var isInited: Boolean = false,
    var isResumed: Boolean = false,
    var deviceName: String,
)
