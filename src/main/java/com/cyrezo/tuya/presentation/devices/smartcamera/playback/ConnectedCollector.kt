/*
 * Reacts to connection updates. On true, it loads the SD card recordings, shows the speed and
 * delete options, hides download and marks the view model successful. On false, it only shows a
 * not-connected dialog and leaves the controls as they were.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.indihomesmart.common.ui.dialog.InfoDialog
import com.cyrezo.tuya.R
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectedCollector(private val activity: TuyaIPCPlaybackActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.getSdCardRecordingData()
            activity.showPlaybackSpeedOption()
            activity.showDeletePlayback(true)
            activity.showDownloadPlayback(false)
            activity.viewModel.isSuccess = true
        } else {
            activity.also {
                val dialog = InfoDialog(it)
                dialog.message = it.getString(R.string.camera_not_connected_message)
                dialog.show()
            }
        }
    }
}
