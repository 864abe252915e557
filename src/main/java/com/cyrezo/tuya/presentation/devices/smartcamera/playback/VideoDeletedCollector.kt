/*
 * Shows the deletion message and reloads recordings from the current playback source.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import android.widget.Toast

import com.cyrezo.indihomesmart.common.domain.model.PlaybackResource

import kotlinx.coroutines.flow.FlowCollector

internal class VideoDeletedCollector(
    private val activity: TuyaIPCPlaybackActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A blank message shows no toast, but the list is still reloaded.
        value.ifBlank { null }?.let {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        }
        if (activity.viewModel.currentPlaybackResource.value == PlaybackResource.SD_CARD) {
            activity.getSdCardRecordingData()
        } else {
            // Any source other than SD_CARD, including a null value, reloads cloud recordings for
            // the current time.
            activity.viewModel.getCloudRecordingData(activity.viewModel.currentTimeInMillis, activity.deviceId)
        }
    }
}
