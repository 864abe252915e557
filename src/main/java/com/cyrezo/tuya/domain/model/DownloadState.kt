/*
 * Models a download's lifecycle: not started, then start, progress and finally success or error,
 * each tagged with an id.
 */
package com.cyrezo.tuya.domain.model

sealed class DownloadState {
    object NotStarted: DownloadState()

    data class Start(var id: String): DownloadState()

    data class Progress(
        var id: String,
        val progress: Int
    ): DownloadState()

    data class Success(var id: String): DownloadState()

    data class Error(var id: String): DownloadState()

}
