/*
 * Suspends while it collects the view model's loading flow, passing each value to a
 * LoadingCollector.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

internal class LoadingObserver(
    private val activity: TuyaIPCPlaybackActivity,
) {
    suspend operator fun invoke() {
        activity.viewModel.loading.collect(
            LoadingCollector(activity)
        )
    }
}
