/*
 * Lists the states every OTP screen shares: loading, a failed OTP check, or a general error
 * message.
 */
package com.cyrezo.indihomesmart.ui.otp

sealed class OtpUIState {

    object ShowLoading : OtpUIState()

    data class ValidateOtpFailed(val errorMessage: String) : OtpUIState()

    data class ShowCommonError(val errorMessage: String) : OtpUIState()

}
