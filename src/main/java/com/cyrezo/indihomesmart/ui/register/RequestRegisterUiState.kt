/*
 * Sealed states of a register request: loading, a boolean result, or a failure whose message and
 * code may be null.
 */
package com.cyrezo.indihomesmart.ui.register

sealed class RequestRegisterUiState {
    object ShowLoading : RequestRegisterUiState()
    data class OnSuccess(val success: Boolean) : RequestRegisterUiState()
    data class OnFailed(val message: String?, val errorCode: Int?) : RequestRegisterUiState()
}
