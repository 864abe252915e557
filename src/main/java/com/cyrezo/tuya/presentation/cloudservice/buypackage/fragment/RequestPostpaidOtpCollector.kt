/*
 * Maps OTP request states to the subscribe button, its progress indicator and navigation. Loading
 * swaps the button for the indicator, and each result state swaps them back before it either
 * navigates or shows the error message in a snackbar.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.RequestPostpaidOtpUiState
import kotlinx.coroutines.flow.FlowCollector

class RequestPostpaidOtpCollector(private val postpaidFragment: PaymentMethodPostpaidFragment) :
    FlowCollector<RequestPostpaidOtpUiState> {

    override suspend fun emit(state: RequestPostpaidOtpUiState) {

        // Any state not listed here leaves the button and indicator untouched, so a loading state
        // followed by an unlisted state keeps the indicator showing.
        when (state) {
            is RequestPostpaidOtpUiState.ShowLoading -> {
                postpaidFragment.binding.btnSubscribe.gone()
                postpaidFragment.binding.pgReqOtp.visible()
            }
            is RequestPostpaidOtpUiState.OnSuccessRequest -> {
                postpaidFragment.binding.btnSubscribe.visible()
                postpaidFragment.binding.pgReqOtp.gone()
                // The OTP screen receives the msisdn from the success state, along with fixed
                // verification and payment type strings under these keys.
                val bundle = bundleOf(
                    "VERIFICATION_TYPE" to "VERIFICATION_MSISDN",
                    "msisdn" to state.msisdn,
                    "EXTRA_PAYMENT_TYPE" to "postpaid"
                )
                postpaidFragment.findNavController()
                    .navigate(
                        R.id.action_paymentMethodPostpaidFragment_to_otpPostpaidFragment,
                        bundle
                    )
            }
            is RequestPostpaidOtpUiState.PhoneNumberNotFound -> {
                // A number that is not found is handled the same way as a common error, using the
                // message carried by the state.
                postpaidFragment.binding.btnSubscribe.visible()
                postpaidFragment.binding.pgReqOtp.gone()
                Snackbar.make(
                    postpaidFragment.binding.root,
                    state.errorMessage,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            is RequestPostpaidOtpUiState.CommonError -> {
                postpaidFragment.binding.btnSubscribe.visible()
                postpaidFragment.binding.pgReqOtp.gone()
                Snackbar.make(
                    postpaidFragment.binding.root,
                    state.errorMessage,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            else -> Unit
        }
    }
}
