/*
 * Acts only on CameraStatus.SdCardNotFound and ignores other statuses. It opens a dialog whose
 * action switches playback to the cloud, empties the recording list and hides the illustration
 * placeholder.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.tuya.domain.model.CameraStatus
import com.cyrezo.tuya.presentation.devices.smartcamera.SDCardNotFoundDialog

import kotlinx.coroutines.flow.FlowCollector

internal class SdCardStatusCollector(
    private val activity: TuyaIPCPlaybackActivity,
) : FlowCollector<CameraStatus> {
    override suspend fun emit(value: CameraStatus) {
        if (value == CameraStatus.SdCardNotFound) {
            val dialog = SDCardNotFoundDialog(SetCloudPlaybackAction(activity))
            dialog.show(activity.supportFragmentManager, "")
            activity.playbackAdapter.setData(arrayListOf())
            activity.showIllustrationPlaceholder(false)
        }
    }
}
