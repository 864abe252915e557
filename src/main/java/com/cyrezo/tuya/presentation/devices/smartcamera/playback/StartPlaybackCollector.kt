/*
 * Maps each PlaybackState onto the view model's loading flag, playback flag, analytics start time
 * and error outputs, the same way the cloud collector does. Only Loading turns the loading
 * indicator on, and only None marks playback stopped.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.tuya.domain.model.PlaybackState
import kotlinx.coroutines.flow.FlowCollector

internal class StartPlaybackCollector(
    private val viewModel: TuyaIPCPlaybackViewModel
) : FlowCollector<PlaybackState> {
    override suspend fun emit(value: PlaybackState) {
        when (value) {
            is PlaybackState.Running -> {
                viewModel._videoLoading.emit(false)
                viewModel.isPlayBack = true
                // A repeated Running overwrites the start time, so the measured interval restarts
                // there.
                viewModel.analyticsStartTime = System.currentTimeMillis()
            }
            is PlaybackState.Completed -> {
                viewModel._videoLoading.emit(false)
            }
            is PlaybackState.None -> {
                viewModel.isPlayBack = false
                viewModel._videoLoading.emit(false)
                viewModel._error.emit(value.message)
                // The same message goes to both the _error flow and the _errorMessage LiveData.
                viewModel._errorMessage.postValue(value.message)
            }

            is PlaybackState.Loading -> {
                viewModel._videoLoading.emit(true)
            }
        }
    }
}
