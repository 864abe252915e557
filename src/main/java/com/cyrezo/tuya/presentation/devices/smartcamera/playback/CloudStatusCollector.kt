package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.tuya.domain.model.CameraStatus

import kotlinx.coroutines.flow.FlowCollector

internal class CloudStatusCollector(
    private val activity: TuyaIPCPlaybackActivity,
) : FlowCollector<CameraStatus> {
    override suspend fun emit(value: CameraStatus) {
        // Every status stops the pull-to-refresh spinner, even those the when ignores.
        activity.viewBinding.swRefresh.isRefreshing = false
        // Statuses other than these two have no further effect.
        when (value) {
            CameraStatus.CloudConnected -> {
                activity.showIllustrationPlaceholder(false)
                activity.showDownloadPlayback(true)
                activity.showDeletePlayback(true)
                activity.viewModel.cloudMute(false)
                activity.viewModel.setSuccess(true)
            }
            // The status is passed so the placeholder shows it.
            CameraStatus.CloudNotPurchased -> activity.showIllustrationPlaceholder(true, value)
            else -> Unit
        }
    }
}
