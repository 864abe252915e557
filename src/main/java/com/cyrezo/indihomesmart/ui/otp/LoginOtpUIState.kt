/*
 * Adds the single login OTP outcome, which is moving on to the home screen.
 */
package com.cyrezo.indihomesmart.ui.otp

sealed class LoginOtpUIState : OtpUIState() {

    object NavigateToHome : LoginOtpUIState()

}
