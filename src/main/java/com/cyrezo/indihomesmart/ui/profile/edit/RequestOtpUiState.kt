/*
 * States for requesting an OTP by msisdn: loading, navigate to OTP entry, or error.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

sealed class RequestOtpUiState {

    object ShowLoading : RequestOtpUiState()

    data class NavigateToOTP(
        val msisdn: String,
    ) : RequestOtpUiState()

    data class CommonError(
        val errorMessage: String,
    ) : RequestOtpUiState()
}
