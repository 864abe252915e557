/*
 * Feeds camera connection results into the view model's loading and error streams and into its
 * status check.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.CameraStatus

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectCollector(
    private val viewModel: TuyaIPCPlaybackViewModel
) : FlowCollector<Resource<CameraStatus>> {
    override suspend fun emit(value: Resource<CameraStatus>) {
        viewModel.apply {
            // An error clears loading and sends its message, or an empty string when the message
            // is null, to both error outputs.
            if (value is Resource.Error) {
                _loading.emit(false)
                _error.emit(value.errorMessage.orEmpty())
                _errorMessage.postValue(value.errorMessage.orEmpty())
            } else if (value is Resource.Loading) {
                _loading.emit(true)
            } else if (value is Resource.Success) {
                _loading.emit(false)
                // Null data only clears loading and skips checkStatus.
                value.data?.let {
                    checkStatus(it)
                }
            }
        }
    }
}
