package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import kotlinx.coroutines.flow.FlowCollector

internal class PlaybackSpeedCollector(
    private val activity: TuyaIPCPlaybackActivity,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The activity turns the raw speed value into display text.
        activity.viewBinding.tvSpeed.text = activity.getPlaybackSpeedText(value)
    }
}
