/*
 * Forwards mute updates to MuteCollector, suspending until the flow completes.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

internal suspend fun TuyaIPCPlaybackActivity.observeMuted() {
    viewModel.muted.collect(MuteCollector(this))
}
