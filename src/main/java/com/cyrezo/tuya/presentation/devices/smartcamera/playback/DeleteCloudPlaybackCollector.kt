/*
 * Mirrors a cloud playback deletion flow. Loading turns on while the request is pending and off on
 * either outcome, and then the error text or the deleted result is passed on.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.indihomesmart.common.data.Resource

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteCloudPlaybackCollector(
    private val viewModel: TuyaIPCPlaybackViewModel
) : FlowCollector<Resource<String>> {

    override suspend fun emit(value: Resource<String>) {
        viewModel.apply {
            if (value is Resource.Error) {
                _loading.emit(false)
                _error.emit(value.errorMessage.orEmpty())
            } else if (value is Resource.Loading) {
                _loading.emit(true)
            } else if (value is Resource.Success) {
                _loading.emit(false)
                // Null data is sent as an empty string.
                _videoDeleted.emit(value.data.orEmpty())
            }
        }
    }
}
