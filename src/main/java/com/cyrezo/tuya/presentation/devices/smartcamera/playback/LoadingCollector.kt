/*
 * Shows the activity's loading dialog on each true value and dismisses it on each false value.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingCollector(
    private val activity: TuyaIPCPlaybackActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) activity.loadingDialog.show() else activity.loadingDialog.dismiss()
    }
}
