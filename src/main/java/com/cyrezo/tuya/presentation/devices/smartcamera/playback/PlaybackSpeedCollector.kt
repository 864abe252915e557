/*
 * Shows the playback speed on screen. PlaybackSpeedResultCollector turns a speed request's
 * Resource into loading, error and playbackSpeed emissions on the view model.
 * PlaybackSpeedCollector writes each speed to tvSpeed using the activity's text formatter.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import kotlinx.coroutines.flow.FlowCollector
import com.cyrezo.indihomesmart.common.data.Resource

internal class PlaybackSpeedCollector(
    private val activity: TuyaIPCPlaybackActivity,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.viewBinding.tvSpeed.text = activity.getPlaybackSpeedText(value)
    }
}

internal class PlaybackSpeedResultCollector(private val viewModel: TuyaIPCPlaybackViewModel):
    FlowCollector<Resource<Int>> {
    override suspend fun emit(value: Resource<Int>) {
        when (value) {
            is Resource.Error -> {
                viewModel._loading.emit(false)
                viewModel._error.emit(value.errorMessage.orEmpty())
            }
            is Resource.Loading -> {
                viewModel._loading.emit(true)
            }
            is Resource.Success -> {
                viewModel._loading.emit(false)
                // A success without data falls back to speed 1.
                viewModel._playbackSpeed.emit(value.data ?: 1)
            }
        }
    }
}
