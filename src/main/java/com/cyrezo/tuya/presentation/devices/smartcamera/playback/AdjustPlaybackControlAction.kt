/*
 * Lets the activity's playback-control adjustment be passed around as a plain function value.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

internal class AdjustPlaybackControlAction(private val activity: TuyaIPCPlaybackActivity) : () -> Unit {
    override fun invoke() {
        activity.adjustPlayBackControl()
    }
}
