/*
 * Closed set of outcomes: a single loading object, a success that wraps a non-null EmailOTP
 * response, and an error that carries a message string.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

import com.cyrezo.indihomesmart.common.data.source.remote.response.EmailOTP

sealed class VerifyMailUiState {
    object ShowLoading : VerifyMailUiState()
    data class OnSuccessVerification(val data: EmailOTP) : VerifyMailUiState()
    data class OnError(val errorMessage: String) : VerifyMailUiState()
}
