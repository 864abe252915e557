/*
 * Sealed UI states for requesting a postpaid OTP: loading, success carrying the msisdn, a generic
 * error, or a distinct phone-number-not-found error.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate

sealed class RequestPostpaidOtpUiState {
    object ShowLoading : RequestPostpaidOtpUiState()
    data class OnSuccessRequest(val msisdn: String) : RequestPostpaidOtpUiState()
    data class CommonError(val errorMessage: String) : RequestPostpaidOtpUiState()
    data class PhoneNumberNotFound(val errorMessage: String) : RequestPostpaidOtpUiState()

}
