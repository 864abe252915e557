/*
 * States every OTP screen handles; login and edit-profile state sets subclass this to add their
 * own events.
 */
package com.cyrezo.indihomesmart.common.ui.otp

sealed class OtpUIState {
    object ShowLoading : OtpUIState()

    data class ValidateOtpFailed(val errorMessage: String): OtpUIState()

    data class ShowCommonError(val errorMessage: String): OtpUIState()
}
