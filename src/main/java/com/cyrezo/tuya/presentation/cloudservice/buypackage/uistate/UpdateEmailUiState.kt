/*
 * Sealed UI states for updating an email: loading, success carrying an email and msisdn that may
 * each be null, or an error message.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate

sealed class UpdateEmailUiState {
    object ShowLoading: UpdateEmailUiState()
    data class UpdateSuccess(val email: String?, val msisdn: String?): UpdateEmailUiState()
    data class CommonError(val errorMessage: String): UpdateEmailUiState()
}
