/*
 * Suspends while it collects the view model's recordingData flow, passing each list to a
 * RecordingDataCollector.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

internal class RecordingDataObserver(
    private val activity: TuyaIPCPlaybackActivity,
) {
    suspend operator fun invoke() {
        activity.viewModel.recordingData.collect(
            RecordingDataCollector(activity)
        )
    }
}
