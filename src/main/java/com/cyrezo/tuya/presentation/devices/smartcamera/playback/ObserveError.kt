/*
 * Forwards error messages to ErrorCollector, suspending until the flow completes.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

internal suspend fun TuyaIPCPlaybackActivity.observeError() {
    viewModel.error.collect(ErrorCollector(this))
}
