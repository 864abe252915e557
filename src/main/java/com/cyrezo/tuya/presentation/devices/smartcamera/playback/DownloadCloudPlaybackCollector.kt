/*
 * Tracks a cloud playback download and forwards its states to _downloadState. Start records the id
 * and sets isDownloading, Success and Error reset both, and Progress passes only while that flag
 * is set.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.tuya.domain.model.DownloadState

import kotlinx.coroutines.flow.FlowCollector

internal class DownloadCloudPlaybackCollector(
    private val viewModel: TuyaIPCPlaybackViewModel
) : FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) {
        viewModel.apply {
            if (value is DownloadState.Start) {
                // The state fields are set before each emit.
                idDownloadingPlayback = value.id
                isDownloading = true
                _downloadState.emit(value)
            } else if (value is DownloadState.Success) {
                idDownloadingPlayback = ""
                isDownloading = false
                _downloadState.emit(value)
            } else if (value is DownloadState.Error) {
                idDownloadingPlayback = ""
                isDownloading = false
                _downloadState.emit(value)
            } else if (value is DownloadState.Progress) {
                // Progress that arrives before Start or after Success or Error is dropped.
                if (isDownloading) _downloadState.emit(value)
            }
        }
    }
}
