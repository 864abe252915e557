/*
 * Turns each mute state from a flow into view-model updates: an error emits a message on _error,
 * while Mute and UnMute emit true or false on _muted.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.tuya.domain.model.MuteState
import kotlinx.coroutines.flow.FlowCollector

internal class MuteStateCollector(private val viewModel: TuyaIPCPlaybackViewModel):
    FlowCollector<MuteState> {
    override suspend fun emit(value: MuteState) {
        if (value == MuteState.Error)
            viewModel._error.emit("Mute/Un Mute Gagal")
        if (value == MuteState.Mute)
            viewModel._muted.emit(true)
        if (value == MuteState.UnMute)
            viewModel._muted.emit(false)
    }
}
