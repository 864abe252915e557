/*
 * Represents email OTP request states; success carries the email address needed for the OTP step.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate

sealed class MailOtpUiState {
    object ShowLoading: MailOtpUiState()
    data class NavigateToOTP(val email: String): MailOtpUiState()
    data class CommonError(val errorMessage: String): MailOtpUiState()
}
