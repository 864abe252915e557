/*
 * Postpaid OTP screen built on BaseOtpFragment: the base class's resend and verify calls are
 * handed to an injected view model, and initObserver reacts to that view model's verification
 * state. A successful verification posts an empty result under "OTP_KEY" and leaves the screen,
 * while either failure state shows a snackbar with its message.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.cyrezo.indihomesmart.common.ui.otp.BaseOtpFragment
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.VerifyPostpaidOtpUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.OtpPostpaidViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class OtpPostpaidFragment : BaseOtpFragment() {
    /**
     * Resolved lazily by Koin on first access.
     */
    private val viewModel: OtpPostpaidViewModel by inject()

    override fun resendOtp(msisdnEmail: String) {
        viewModel.requestOtp(msisdnEmail)
    }

    override fun verifyOtp(msisdnEmail: String, otp: String) {
        viewModel.verifyOtp(msisdnEmail, otp)
    }

    override fun initObserver() {
        super.initObserver()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and is cancelled below that,
            // so navigation and snackbars never run on a stopped view.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.verifyPostpaidOtpUiState.collect { state ->
                        when (state) {
                            is VerifyPostpaidOtpUiState.ShowLoading -> {

                            }

                            is VerifyPostpaidOtpUiState.OnVerifiedOtp -> {
                                // The bundle is empty, so a listener on "OTP_KEY" learns only that
                                // verification succeeded.
                                setFragmentResult(
                                    "OTP_KEY",
                                    bundleOf(),
                                )
                                findNavController().popBackStack()
                            }

                            is VerifyPostpaidOtpUiState.OnFailed -> {
                                showSnackbarError(state.message)
                            }

                            is VerifyPostpaidOtpUiState.ShowCommonError -> {
                                showSnackbarError(state.message)
                            }
                        }

                    }
                }
            }
        }
    }
}
