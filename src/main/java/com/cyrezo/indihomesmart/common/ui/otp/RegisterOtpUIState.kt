/*
 * Navigation state for the registration OTP flow, added to the shared OtpUIState set.
 */
package com.cyrezo.indihomesmart.common.ui.otp

sealed class RegisterOtpUIState : OtpUIState() {
    object NavigateToHome : RegisterOtpUIState()
}
