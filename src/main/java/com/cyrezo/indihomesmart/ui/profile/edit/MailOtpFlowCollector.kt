/*
 * Turns each mail OTP request state into screen actions. A pending request shows the loading
 * dialog. Both outcomes dismiss the dialog first, then either open the OTP screen or show an error
 * snackbar.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.cyrezo.indihomesmart.R

import kotlinx.coroutines.flow.FlowCollector

internal class MailOtpFlowCollector(
    private val fragment: EditProfileFragment
): FlowCollector<MailOtpUiState>{
    override suspend fun emit(value: MailOtpUiState) {
        when (value) {
            is MailOtpUiState.ShowLoading -> {
                fragment.loadingDialog.show()
            }
            is MailOtpUiState.NavigateToOTP -> {
                fragment.loadingDialog.dismiss()
                // The OTP screen gets the email from the state, the fragment's current
                // verificationType, and updatePassword fixed to true.
                fragment.findNavController().navigate(R.id.action_editProfileFragment_to_otpFragment,
                    bundleOf("email" to value.email, "VERIFICATION_TYPE" to fragment.verificationType, "updatePassword" to true)
                )
            }
            is MailOtpUiState.CommonError -> {
                fragment.loadingDialog.dismiss()
                fragment.showSnackBarError(value.errorMessage)
            }
        }
    }
}
