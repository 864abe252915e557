/*
 * Runs email OTP verification and then the email update. resendOtp and verifyOtp pass their input
 * to the view model, and initObserver collects two of its state flows while the view is at least
 * STARTED. When verification succeeds, updateEmail is called with the address saved by verifyOtp,
 * so verifyOtp must run before that success arrives. Loading states show the shared dialog, and
 * errors dismiss it and show a snackbar. A successful update posts a fragment result and goes
 * back.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrezo.indihomesmart.common.ui.otp.BaseOtpFragment
import com.cyrezo.indihomesmart.common.ui.otp.VerifyMailUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.UpdateEmailUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.UpdateEmailViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MailOtpFragment : BaseOtpFragment() {

    private val viewModel: UpdateEmailViewModel by viewModel()

    /**
     * Holds the address from the last verifyOtp call for updateEmail to read; it stays empty if
     * verification success is collected before any verifyOtp call.
     */
    var email = ""

    override fun resendOtp(msisdnEmail: String) {
        viewModel.requestMailOtp(msisdnEmail)
    }

    override fun verifyOtp(msisdnEmail: String, otp: String) {
        // Saved before the request starts, so the value is already set when the success state is
        // collected.
        email = msisdnEmail
        viewModel.verifyMailOtp(msisdnEmail, otp)
    }

    override fun initObserver() {
        // Calling super keeps the base class's observers.
        super.initObserver()
        viewLifecycleOwner.lifecycleScope.launch {
            // Each flow gets its own child coroutine because collect suspends, so one coroutine
            // would never reach the second flow.
            launch {
                // Collection stops when the view drops below STARTED and starts again when it
                // returns.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.verifyMailUiState.collect {
                        when (it) {
                            is VerifyMailUiState.ShowLoading -> {
                                loadingDialog.show()
                            }
                            is VerifyMailUiState.OnSuccessVerification -> {
                                // The dialog is left showing here; only the update states below
                                // dismiss it.
                                viewModel.updateEmail(email)
                            }
                            is VerifyMailUiState.OnError -> {
                                loadingDialog.dismiss()
                                showSnackbarError(it.errorMessage)
                            }
                        }
                    }
                }
            }
            launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.updateEmailUiState.collect {
                        when (it) {
                            is UpdateEmailUiState.ShowLoading -> {
                                loadingDialog.show()
                            }
                            is UpdateEmailUiState.UpdateSuccess -> {
                                loadingDialog.dismiss()
                                // Sends the "Verification" result with VERIFICATION_TYPE set to
                                // VERIFICATION_EMAIL to whatever listens for that key, before
                                // leaving the fragment manager that carries it.
                                setFragmentResult("Verification", bundleOf("VERIFICATION_TYPE" to "VERIFICATION_EMAIL"))
                                requireActivity().onBackPressed()
                            }
                            is UpdateEmailUiState.CommonError -> {
                                loadingDialog.dismiss()
                                showSnackbarError(it.errorMessage)
                            }
                        }
                    }
                }
            }
        }
    }
}
