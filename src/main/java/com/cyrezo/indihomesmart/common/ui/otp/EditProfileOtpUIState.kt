/*
 * Edit-profile OTP outcomes extend the shared OTP states, so one flow carries both common and
 * edit-profile events.
 */
package com.cyrezo.indihomesmart.common.ui.otp

sealed class EditProfileOtpUIState: OtpUIState() {
    object NavigateToEditProfile: EditProfileOtpUIState()

    data class DoUpdateMsisdn(val newMsisdn: String): EditProfileOtpUIState()

    data class UpdateMsisdnFailed(val errorMessage: String): EditProfileOtpUIState()
}
