/*
 * States for requesting an email OTP: loading, navigate with the target email, or error.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

sealed class MailOtpUiState {
    object ShowLoading : MailOtpUiState()

    data class NavigateToOTP(
        val email: String,
    ) : MailOtpUiState()

    data class CommonError(
        val errorMessage: String,
    ) : MailOtpUiState()
}
