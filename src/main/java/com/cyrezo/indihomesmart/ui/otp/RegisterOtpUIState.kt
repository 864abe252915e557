/*
 * Adds a registration-only navigate-to-home outcome to the OTP UI states.
 */
package com.cyrezo.indihomesmart.ui.otp

sealed class RegisterOtpUIState : OtpUIState() {
    object NavigateToHome : RegisterOtpUIState()
}
