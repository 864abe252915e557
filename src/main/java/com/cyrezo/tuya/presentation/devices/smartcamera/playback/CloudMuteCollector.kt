/*
 * Turns each mute result into view model updates: a failure sends a fixed error text, and Mute or
 * UnMute sets the muted flag to true or false.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.tuya.domain.model.MuteState

import kotlinx.coroutines.flow.FlowCollector

internal class CloudMuteCollector(
    private val viewModel: TuyaIPCPlaybackViewModel
) : FlowCollector<MuteState> {
    override suspend fun emit(value: MuteState) {
        viewModel.apply {
            if (value == MuteState.Error) {
                _error.emit("Mute/Un Mute Failed")
            } else if (value == MuteState.Mute) {
                _muted.emit(true)
            } else if (value == MuteState.UnMute) {
                _muted.emit(false)
            }
        }
    }
}
