/*
 * Builds the confirm callback for the delete dialog; it closes the dialog before deleting the
 * recording.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.indihomesmart.common.domain.model.PlaybackResource
import com.cyrezo.indihomesmart.common.ui.ConfirmationDialog

internal fun TuyaIPCPlaybackActivity.confirmationDeleteAction(dialog: ConfirmationDialog): (() -> Unit) = {
    dialog.dismiss()
    if (viewModel.currentPlaybackResource.value == PlaybackResource.SD_CARD) {
        viewModel.deletePlayback()
    } else {
        viewModel.deleteCloudPlayback(deviceId)
    }
}
