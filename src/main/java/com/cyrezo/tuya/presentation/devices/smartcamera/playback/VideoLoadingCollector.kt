/*
 * Forwards each video-loading value to the activity's visibleVideoLoading, which decides how the
 * loading state is shown.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import kotlinx.coroutines.flow.FlowCollector

internal class VideoLoadingCollector(
    private val activity: TuyaIPCPlaybackActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.visibleVideoLoading(value)
    }
}
