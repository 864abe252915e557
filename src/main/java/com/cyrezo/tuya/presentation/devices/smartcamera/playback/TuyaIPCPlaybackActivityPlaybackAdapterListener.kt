/*
 * Builds the adapter's item-click callback. Each click creates a fresh popup clip wired to play
 * the chosen piece. The popup is shown only for multi-item entries, and single entries play
 * directly.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.tuya.domain.model.PlaybackData
import com.cyrezo.tuya.presentation.devices.smartcamera.playback.popup.TuyaPopupClip

internal fun TuyaIPCPlaybackActivity.playbackAdapterPlaybackDataListener(): ((PlaybackData) -> Unit) = { playbackData ->
    popupClip = TuyaPopupClip(layoutInflater, popupHeight)
    popupClip.itemClicked = { playback(it) }
    if (playbackData.isMultipleItem()) {
        popupClip.show(viewBinding.cameraContainer, playbackData.timePieceBean)
    } else {
        playback(playbackData.singleData)
    }
}
