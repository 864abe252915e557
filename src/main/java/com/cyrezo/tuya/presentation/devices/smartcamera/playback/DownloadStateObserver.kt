/*
 * Suspends while it collects the view model's download state flow into a DownloadStateCollector
 * bound to the activity.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

internal class DownloadStateObserver(
    private val activity: TuyaIPCPlaybackActivity,
) {
    suspend operator fun invoke() {
        activity.viewModel.downloadState.collect(
            DownloadStateCollector(activity)
        )
    }
}
