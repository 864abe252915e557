/*
 * Sealed UI states for verifying a postpaid OTP: loading, verified with no payload, a failure with
 * a message, or a separate common error with a message.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate

sealed class VerifyPostpaidOtpUiState {
    object ShowLoading : VerifyPostpaidOtpUiState()
    object OnVerifiedOtp : VerifyPostpaidOtpUiState()
    data class OnFailed(val message: String) : VerifyPostpaidOtpUiState()
    data class ShowCommonError(val message: String) : VerifyPostpaidOtpUiState()
}
