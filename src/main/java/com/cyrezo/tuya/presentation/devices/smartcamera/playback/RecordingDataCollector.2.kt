package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.PlaybackData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Routes one date's recording query into the view model. The date is fixed at construction, so
 * each queried date needs its own collector.
 */
internal class RecordingDataCollector(
    private val viewModel: TuyaIPCPlaybackViewModel,
    private val year: Int,
    private val month: Int,
    private val day: Int
) : FlowCollector<Resource<List<PlaybackData>>> {

    override suspend fun emit(value: Resource<List<PlaybackData>>) {
        when (value) {
            is Resource.Error -> {
                viewModel._loading.emit(false)
                viewModel._error.emit(value.errorMessage.orEmpty())
                viewModel._errorMessage.postValue(value.errorMessage.orEmpty())
            }
            is Resource.Loading -> {
                viewModel._loading.emit(true)
            }
            is Resource.Success -> {
                viewModel._loading.emit(false)
                if (value.data.isNullOrEmpty()) {
                    viewModel._emptyState.emit(true)
                } else {
                    viewModel._emptyState.emit(false)
                    viewModel._recordingData.emit(value.data ?: emptyList())
                    // The date is saved only when recordings arrive, so an empty or failed query
                    // keeps the earlier date.
                    viewModel.year = year
                    viewModel.month = month
                    viewModel.day = day
                }
            }
        }
    }

}
