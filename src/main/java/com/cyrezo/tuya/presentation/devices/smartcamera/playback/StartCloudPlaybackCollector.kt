/*
 * Maps each PlaybackState from cloud playback onto the view model's loading flag, playback flag,
 * analytics start time and error outputs. Running, Completed and None all clear loading; None also
 * marks playback stopped and reports its message twice.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.tuya.domain.model.PlaybackState
import kotlinx.coroutines.flow.FlowCollector

internal class StartCloudPlaybackCollector(
    private val viewModel: TuyaIPCPlaybackViewModel
) : FlowCollector<PlaybackState> {
    override suspend fun emit(value: PlaybackState) {
        when (value) {
            is PlaybackState.Running -> {
                viewModel._videoLoading.emit(false)
                viewModel.isPlayBack = true
                // Reset on every Running emission, so a repeated Running restarts the measured
                // interval.
                viewModel.analyticsStartTime = System.currentTimeMillis()
            }
            is PlaybackState.Loading -> {
                viewModel._videoLoading.emit(true)
            }
            is PlaybackState.Completed -> {
                viewModel._videoLoading.emit(false)
            }
            is PlaybackState.None -> {
                viewModel.isPlayBack = false
                viewModel._videoLoading.emit(false)
                viewModel._error.emit(value.message)
                // The LiveData is set with postValue, which can be called off the main thread.
                viewModel._errorMessage.postValue(value.message)
            }
        }
    }
}
