/*
 * Turns error messages into feedback for the user. An empty message is ignored. An error while the
 * SD card is the current playback source shows a generic error dialog instead of the text. Any
 * other error shows the raw text in a long toast.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import android.widget.Toast
import com.cyrezo.indihomesmart.common.domain.model.PlaybackResource
import com.cyrezo.indihomesmart.common.ui.dialog.InfoDialog
import com.cyrezo.tuya.R
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorCollector(private val activity: TuyaIPCPlaybackActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotEmpty() && activity.viewModel.currentPlaybackResource.value == PlaybackResource.SD_CARD) {
            val dialog = InfoDialog(activity)
            dialog.message = activity.getString(R.string.camera_error_message)
            dialog.show()
        } else if (value.isNotEmpty()) {
            Toast.makeText(activity, value, Toast.LENGTH_LONG).show()
        }
    }
}
