/*
 * Handles screenshot results: a successful path is wrapped in a content URI and emitted on
 * _fileSaved as an image, while a failure is posted to _errorMessage. A success with null data and
 * any other result kind produce nothing.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import android.content.Context
import androidx.core.content.FileProvider
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.CameraCapture
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenShotCollector(
    private val viewModel: TuyaIPCPlaybackViewModel,
    private val context: Context
) : FlowCollector<Resource<String>> {
    override suspend fun emit(value: Resource<String>) {
        when (value) {
            is Resource.Success -> {
                value.data?.let {
                    val uri = FileProvider.getUriForFile(
                        context,
                        "com.cyrezo.indihome.smart.fileprovider",
                        File(it)
                    )
                    viewModel._fileSaved.emit(CameraCapture.Image(uri, it))
                }
            }

            is Resource.Error -> {
                // Unlike the other collectors, failures here go through postValue on _errorMessage
                // rather than _error, with a fixed message when none is given.
                viewModel._errorMessage.postValue(value.errorMessage ?: "Gambar gagal disimpan")
            }

            else -> {}
        }

    }

}
