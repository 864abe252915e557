/*
 * States a recorded-video screen can be in: loading, an error message, or a video list or
 * notification result, each of which carries Datas.
 */
package com.cyrezo.tuya.presentation.cloudservice.cloudvideo

import com.cyrezo.indihomesmart.common.data.source.remote.response.Datas

sealed class RecordedVideoUiState {
    object ShowLoading: RecordedVideoUiState()
    data class ShowVideos(
        val data: Datas
    ): RecordedVideoUiState()

    data class CommonError(
        val errorMessage: String
    ): RecordedVideoUiState()

    data class FetchNotification(
        val data: Datas
    ): RecordedVideoUiState()
}
