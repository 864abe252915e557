/*
 * Plays whichever TimePieceBean it is invoked with, and RecordingDataCollector installs it as the
 * popup's click handler.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean

internal class TimePieceClickHandler(
    private val activity: TuyaIPCPlaybackActivity,
) : (TimePieceBean) -> Unit {
    override fun invoke(it: TimePieceBean) {
        activity.playback(it)
    }
}
