/*
 * Follows a playback download and relays its states to _downloadState. Start stores the id and
 * raises isDownloading, Success and Error clear the id to an empty string and lower the flag, and
 * Progress is relayed only while the flag is raised.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.tuya.domain.model.DownloadState

import kotlinx.coroutines.flow.FlowCollector

internal class DownloadPlaybackCollector(
    private val viewModel: TuyaIPCPlaybackViewModel
) : FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) {
        viewModel.apply {
            if (value is DownloadState.Start) {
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
                // Progress outside a span from Start to Success or Error is dropped.
                if (isDownloading) _downloadState.emit(value)
            }
        }
    }
}
