/*
 * Runs the OTP step of the edit-profile flow on top of BaseOtpFragment, sending every resend and
 * verify call to the shared EditProfileViewModel. initObserver collects three view-model flows
 * while the view is STARTED. The phone-number path goes from otpUIState's DoUpdateMsisdn to
 * updateMsisdn, then NavigateToEditProfile. The email path stores the address in verifyEmailOtp,
 * calls updateEmail once verifyMailUiState reports success, and posts the result after
 * updateEmailUiState succeeds. Loading states show the dialog, and terminal states dismiss it
 * before showing an error or leaving the screen.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrezo.indihomesmart.ui.otp.BaseOtpFragment
import com.cyrezo.indihomesmart.ui.otp.EditProfileOtpUIState
import com.cyrezo.indihomesmart.ui.otp.OtpUIState
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OtpFragment : BaseOtpFragment() {
    /**
     * Koin's sharedViewModel gives this screen the same EditProfileViewModel instance its host
     * activity uses.
     */
    val editProfileViewModel: EditProfileViewModel by sharedViewModel()

    // Email being verified; applied to the profile once verification succeeds
    var email = ""

    override val shouldShowEmailOTP: Boolean
        get() = false

    override fun resendOtp(msisdnOrEmail: String) {
        if (msisdnOrEmail.contains("@"))
            editProfileViewModel.requestMailOTP(msisdnOrEmail)
        else editProfileViewModel.requestOtp(msisdnOrEmail)
    }

    override fun resendEmailOtp(email: String) {
        editProfileViewModel.requestMailOTP(email)
    }

    override fun verifyOtp(msisdn: String, otp: String) {
        editProfileViewModel.verifyOtp(msisdn, otp)
    }

    override fun verifyMsisdnOtp(msisdn: String, otp: String) {

    }

    override fun verifyEmailOtp(email: String, msisdn: String, otp: String) {
        // This must be stored before verification starts, because the success handler reads it for
        // updateEmail and for the result bundle; if it is skipped, both get the initial empty
        // string.
        this.email = email
        editProfileViewModel.verifyMailOtp(email, msisdn, otp)
    }

    override fun initObserver() {
        super.initObserver()
        // Each flow gets its own child coroutine because collect never returns, so collecting them
        // one after another would leave the later flows unread.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // repeatOnLifecycle cancels collection when the view drops below STARTED and
                // restarts it when the view is started again.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    editProfileViewModel.otpUIState.collect {
                        // Loading only shows the dialog and returns, so the dialog stays up until
                        // a later state dismisses it.
                        if (it is OtpUIState.ShowLoading) {
                            loadingDialog.show()
                            return@collect
                        }

                        when(it) {
                            is EditProfileOtpUIState.DoUpdateMsisdn -> {
                                // This chains a second request without dismissing the dialog;
                                // NavigateToEditProfile or UpdateMsisdnFailed closes it later.
                                editProfileViewModel.updateMsisdn(it.newMsisdn)
                            }
                            is EditProfileOtpUIState.UpdateMsisdnFailed -> {
                                loadingDialog.dismiss()
                                showSnackbarError(it.errorMessage)
                            }
                            is EditProfileOtpUIState.NavigateToEditProfile -> {
                                loadingDialog.dismiss()
                                // Only MSISDN verification reports a result from this flow; the
                                // email result is sent from updateEmailUiState with the new
                                // address. The result is set while this screen is still attached.
                                if (verificationType == "VERIFICATION_MSISDN") {
                                    setFragmentResult("Verification", bundleOf("VERIFICATION_TYPE" to "VERIFICATION_MSISDN"))
                                }
                                requireActivity().onBackPressed()
                            }
                            is OtpUIState.ValidateOtpFailed -> {
                                // The base class handles an invalid code, and this branch does not
                                // dismiss the loading dialog.
                                onOtpInvalid()
                            }
                            is OtpUIState.ShowCommonError -> {
                                loadingDialog.dismiss()
                                showSnackbarError(it.errorMessage)
                            }
                            else -> Unit
                        }
                    }
                }
            }

            launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    editProfileViewModel.verifyMailUiState.collect {
                        if (it is VerifyMailUiState.ShowLoading) {
                            loadingDialog.show()
                            return@collect
                        }

                        when(it) {
                            is VerifyMailUiState.OnSuccessVerification -> {
                                // Verification success starts the profile update, and the dialog
                                // stays open until updateEmailUiState reports a result.
                                editProfileViewModel.updateEmail(email)
                            }
                            is VerifyMailUiState.OnError -> {
                                loadingDialog.dismiss()
                                showSnackbarError(it.errorMessage)
                            }
                            else -> Unit
                        }
                    }
                }
            }

            launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    editProfileViewModel.updateEmailUiState.collect {
                        if (it is EditProfileUIState.ShowLoading) {
                            loadingDialog.show()
                            return@collect
                        }

                        when(it) {
                            is EditProfileUIState.UpdateSuccess -> {
                                loadingDialog.dismiss()
                                // The bundle carries the stored email so the caller can show the
                                // new address, and it is set before popping the screen so it is
                                // posted while this fragment is still attached.
                                setFragmentResult("Verification", bundleOf("VERIFICATION_TYPE" to "VERIFICATION_EMAIL", "newEmail" to email))
                                requireActivity().onBackPressed()
                            }
                            is EditProfileUIState.CommonError -> {
                                loadingDialog.dismiss()
                                showSnackbarError(it.errorMessage)
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }
}
