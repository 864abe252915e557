/*
 * Sets the view model's current playback resource to CLOUD each time it is invoked as a
 * no-argument function.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.indihomesmart.common.domain.model.PlaybackResource

/** Falls back to cloud playback — passed to [com.cyrezo.tuya.presentation.devices.smartcamera.SDCardNotFoundDialog]. */
internal class SetCloudPlaybackAction(
    private val activity: TuyaIPCPlaybackActivity,
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.setCurrentPlaybackResource(PlaybackResource.CLOUD)
    }
}
