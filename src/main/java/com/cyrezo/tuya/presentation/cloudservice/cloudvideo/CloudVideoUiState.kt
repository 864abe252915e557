/*
 * Holds the three states of the cloud video screen: loading, a loaded VideoCloudData list, or an
 * error message.
 */
package com.cyrezo.tuya.presentation.cloudservice.cloudvideo

import com.cyrezo.indihomesmart.common.domain.model.VideoCloudData

sealed class CloudVideoUiState {
    object ShowLoading : CloudVideoUiState()
    data class ShowVideoCloud(val response: List<VideoCloudData>) : CloudVideoUiState()
    data class CommonError(val errorMessage: String) : CloudVideoUiState()
}
