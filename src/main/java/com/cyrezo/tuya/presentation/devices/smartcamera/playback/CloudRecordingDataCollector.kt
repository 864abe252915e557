/*
 * Feeds the playback view model from a flow of recording lists: Loading and Error set its loading
 * and error streams, while Success sets the empty-state flag and, for a non-empty list, publishes
 * the recordings and saves the date held by the passed calendar.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.PlaybackData
import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar

internal class CloudRecordingDataCollector(
    private val model: TuyaIPCPlaybackViewModel,
    private val calendar: Calendar
) : FlowCollector<Resource<List<PlaybackData>>> {
    override suspend fun emit(value: Resource<List<PlaybackData>>) {
        when (value) {
            is Resource.Error -> {
                model._loading.emit(false)
                model._error.emit(value.errorMessage ?: "")
                model._errorMessage.postValue(value.errorMessage ?: "")
            }
            is Resource.Loading -> model._loading.emit(true)
            is Resource.Success -> {
                model._loading.emit(false)
                // A null list and an empty list both count as empty, and then the recordings and
                // the stored year, month and day keep their earlier values.
                if (value.data.isNullOrEmpty()) {
                    model._emptyState.emit(true)
                } else {
                    model._emptyState.emit(false)
                    model._recordingData.emit(value.data ?: emptyList())
                    model.year = calendar.get(Calendar.YEAR)
                    // Calendar.MONTH is zero-based, so March is stored as 2.
                    model.month = calendar.get(Calendar.MONTH)
                    model.day = calendar.get(Calendar.DAY_OF_MONTH)
                }
            }
        }
    }
}
