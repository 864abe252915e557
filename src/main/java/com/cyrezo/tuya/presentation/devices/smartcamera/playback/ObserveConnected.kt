/*
 * Forwards connection updates to ConnectedCollector, suspending until the flow completes.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

internal suspend fun TuyaIPCPlaybackActivity.observeConnected() {
    viewModel.connected.collect(ConnectedCollector(this))
}
