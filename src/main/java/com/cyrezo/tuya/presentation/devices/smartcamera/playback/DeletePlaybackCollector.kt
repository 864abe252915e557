/*
 * Mirrors a playback deletion flow in the view model. Loading raises the loading flag, and Error
 * and Success lower it before passing on the error text or the deleted result.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.indihomesmart.common.data.Resource

import kotlinx.coroutines.flow.FlowCollector

internal class DeletePlaybackCollector(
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
                // Null data becomes an empty string before it reaches _videoDeleted.
                _videoDeleted.emit(value.data.orEmpty())
            }
        }
    }
}
