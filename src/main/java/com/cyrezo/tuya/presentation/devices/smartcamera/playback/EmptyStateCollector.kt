/*
 * Shows the empty-recording placeholder when the flow emits true. False is ignored, so this code
 * never hides the placeholder.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.tuya.domain.model.CameraStatus
import kotlinx.coroutines.flow.FlowCollector

internal class EmptyStateCollector(private val activity: TuyaIPCPlaybackActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.showIllustrationPlaceholder(true, CameraStatus.EmptyRecordData)
        }
    }
}
