/*
 * Reacts to each request-OTP state from the view model on the edit-profile screen. A loading state
 * shows the shared loading dialog, and both the navigate and error states dismiss it before
 * opening the OTP screen or showing an error snackbar. The call suspends the caller for as long as
 * the flow is collected.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.cyrezo.indihomesmart.R
import kotlinx.coroutines.flow.FlowCollector

suspend fun EditProfileFragment.collectRequestOtp() {
    viewModel.reqOtpUiState.collect(object : FlowCollector<RequestOtpUiState> {
        override suspend fun emit(value: RequestOtpUiState) {
            when (value) {
                is RequestOtpUiState.ShowLoading -> {
                    loadingDialog.show()
                }

                is RequestOtpUiState.NavigateToOTP -> {
                    loadingDialog.dismiss()
                    // The OTP screen gets the msisdn carried by the state and the fragment's
                    // current verificationType, under the keys "msisdn" and "VERIFICATION_TYPE".
                    findNavController().navigate(
                        R.id.action_editProfileFragment_to_otpFragment,
                        bundleOf(
                            "msisdn" to value.msisdn,
                            "VERIFICATION_TYPE" to verificationType,
                        )
                    )
                }

                is RequestOtpUiState.CommonError -> {
                    loadingDialog.dismiss()
                    showSnackBarError(value.errorMessage)
                }
            }
        }
    })
}
