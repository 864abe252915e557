/*
 * Suspends while it collects the view model's record-count flow, passing each value to a
 * RecordCountCollector.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

internal class RecordCountObserver(
    private val activity: TuyaIPCPlaybackActivity,
) {
    suspend operator fun invoke() {
        activity.viewModel.recordCount.collect(
            RecordCountCollector(activity)
        )
    }
}
