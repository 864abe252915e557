/*
 * Suspends while it collects the view model's videoLoading flow, passing each value to a
 * VideoLoadingCollector.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

internal class VideoLoadingObserver(
    private val activity: TuyaIPCPlaybackActivity,
) {
    suspend operator fun invoke() {
        activity.viewModel.videoLoading.collect(
            VideoLoadingCollector(activity)
        )
    }
}
