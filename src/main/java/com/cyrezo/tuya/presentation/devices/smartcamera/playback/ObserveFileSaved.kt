/*
 * Hands each saved-file value to onSavedFile, suspending until the flow completes.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

internal suspend fun TuyaIPCPlaybackActivity.observeFileSaved() {
    viewModel.fileSaved.collect { onSavedFile(it) }
}
