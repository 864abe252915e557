/*
 * Builds the adapter callback that plays the tapped time piece straight away.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean

internal fun TuyaIPCPlaybackActivity.playbackAdapterTimePieceListener(): ((TimePieceBean) -> Unit) = { selectedItem ->
    playback(selectedItem)
}
