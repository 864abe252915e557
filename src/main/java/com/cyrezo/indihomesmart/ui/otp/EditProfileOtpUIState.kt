/*
 * Adds the edit-profile OTP outcomes: returning to edit profile, updating to a new number, or a
 * failed update with its message.
 */
package com.cyrezo.indihomesmart.ui.otp

sealed class EditProfileOtpUIState : OtpUIState() {

    object NavigateToEditProfile : EditProfileOtpUIState()

    data class DoUpdateMsisdn(val newMsisdn: String) : EditProfileOtpUIState()

    data class UpdateMsisdnFailed(val errorMessage: String) : EditProfileOtpUIState()

}
