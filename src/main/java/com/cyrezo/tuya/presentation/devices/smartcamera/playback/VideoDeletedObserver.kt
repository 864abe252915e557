/*
 * Feeds each deletion message from the view model into VideoDeletedCollector and suspends while
 * collecting.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

internal class VideoDeletedObserver(private val activity: TuyaIPCPlaybackActivity) {
    suspend fun observe() {
        activity.viewModel.videoDeleted.collect(VideoDeletedCollector(activity))
    }
}
