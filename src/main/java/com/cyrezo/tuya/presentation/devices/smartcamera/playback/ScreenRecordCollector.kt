/*
 * Turns recording results into view-model events. A successful result either becomes a content URI
 * for the saved video, emitted on _fileSaved, or is passed on to _error as a message. Error
 * results also reach _error, and every other result kind is ignored.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import android.content.Context
import androidx.core.content.FileProvider
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.CameraCapture
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenRecordCollector(
    private val viewModel: TuyaIPCPlaybackViewModel,
    private val context: Context
) : FlowCollector<Resource<String>> {
    override suspend fun emit(value: Resource<String>) {
        when (value) {
            is Resource.Success -> {
                value.data?.let { path ->
                    // Data containing "@" is a saved file path behind a one-character marker;
                    // anything else is an error message.
                    if (path.contains("@")) {
                        // Only the first character is dropped, so "@/x/v.mp4" becomes "/x/v.mp4".
                        // This works only if the marker leads the string.
                        val filePath = path.substring(1)
                        // Throws unless the file lies under a path configured for this provider
                        // authority.
                        val uri = FileProvider.getUriForFile(
                            context,
                            "com.cyrezo.indihome.smart.fileprovider",
                            File(filePath)
                        )
                        viewModel._fileSaved.emit(CameraCapture.Video(uri, filePath))
                    } else {
                        viewModel._error.emit(path)
                    }
                }
            }
            is Resource.Error -> {
                viewModel._error.emit(value.errorMessage ?: "Video gagal direkam")
            }
            else -> {}
        }
    }
}
