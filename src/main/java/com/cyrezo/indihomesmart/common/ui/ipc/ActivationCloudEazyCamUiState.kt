/*
 * Models the outcome of a cloud activation request as a loading state, a result with a nullable
 * success flag, or an error with a nullable message.
 */
package com.cyrezo.indihomesmart.common.ui.ipc

sealed class ActivationCloudEazyCamUiState {
    object ShowLoading : ActivationCloudEazyCamUiState()
    data class OnSuccess(val success: Boolean?) : ActivationCloudEazyCamUiState()
    data class OnError(val message: String?) : ActivationCloudEazyCamUiState()
}
