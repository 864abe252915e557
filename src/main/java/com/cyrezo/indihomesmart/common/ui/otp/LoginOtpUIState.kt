/*
 * Login OTP outcome, carried on the shared OTP flow; it tells the screen to move to home.
 */
package com.cyrezo.indihomesmart.common.ui.otp

sealed class LoginOtpUIState : OtpUIState() {
    object NavigateToHome : LoginOtpUIState()
}
