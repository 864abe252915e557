/*
 * Tints the mute icon from the muted flag: true gives color_EC3627 and false gives white.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import com.cyrezo.tuya.R
import kotlinx.coroutines.flow.FlowCollector

internal class MuteCollector(private val activity: TuyaIPCPlaybackActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value)
            // SRC_IN keeps the icon's shape and alpha but replaces every colour in it with the
            // tint, so the icon always takes one of the two colours.
            activity.viewBinding.ivToolMute.setColorFilter(
                ContextCompat.getColor(activity, R.color.color_EC3627),
                PorterDuff.Mode.SRC_IN
            )
        else
            activity.viewBinding.ivToolMute.setColorFilter(
                ContextCompat.getColor(activity, R.color.white),
                PorterDuff.Mode.SRC_IN
            )
    }
}
