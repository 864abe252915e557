/*
 * Runs the login step of the OTP screen on top of BaseOtpFragment. It supplies the login-specific
 * resend and verify actions, which forward to LoginViewModel. It then observes that view model's
 * otpUIState to show loading, report errors, or leave the login flow. A verify call starts the
 * request in the view model, and the outcome comes back through the collected state flow, not as a
 * return value.
 */
package com.cyrezo.indihomesmart.ui.login

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrezo.indihomesmart.ui.MainActivity
import com.cyrezo.indihomesmart.ui.eazycam.EazyCamServiceActivity
import com.cyrezo.indihomesmart.ui.otp.BaseOtpFragment
import com.cyrezo.indihomesmart.ui.otp.LoginOtpUIState
import com.cyrezo.indihomesmart.ui.otp.OtpUIState
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OtpFragment : BaseOtpFragment() {

    /**
     * sharedViewModel scopes the view model to the hosting activity, so this fragment shares one
     * LoginViewModel and its state with that activity's other fragments.
     */
    private val viewModel by sharedViewModel<LoginViewModel>()

    override fun resendOtp(msisdn: String) {
        viewModel.requestLoginOtp(msisdn)
    }

    override fun resendEmailOtp(email: String) {
        viewModel.requestLoginEmail(email)
    }

    override fun verifyOtp(msisdn: String, otp: String) {
        facebookLogger.logEvent("on_user_login")
        // After a switch to e-mail the code was sent to the address, so it is verified against it.
        val target = if (verificationType == "VERIFICATION_EMAIL") arguments?.getString("email") ?: msisdn else msisdn
        viewModel.verifyLoginOtp(requireContext(), target, otp)
    }

    override fun initObserver() {
        super.initObserver()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled when the
            // view stops and restarts when it starts again, so dialogs and navigation are never
            // triggered on a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.otpUIState.collect { state ->
                    when (state) {
                        is OtpUIState.ShowLoading -> {
                            loadingDialog.show()
                        }
                        is LoginOtpUIState.NavigateToHome -> {
                            loadingDialog.dismiss()


                            // The cast requires LoginActivity as the host, since any other
                            // activity throws here; prevPage decides whether login returns to the
                            // EazyCam flow.
                            if ((requireActivity() as LoginActivity).prevPage == "eazyCam") {

                                val intent = Intent(requireActivity(), EazyCamServiceActivity::class.java).apply {
                                    putExtra("prevPage", "login")
                                }
                                startActivity(intent)
                                // finishAffinity closes every activity in the login task, so Back
                                // cannot return to the OTP screen.
                                requireActivity().finishAffinity()
                            } else {
                                // successLogin comes from the base fragment and is forwarded to
                                // MainActivity under the "successLogin" extra.
                                val eligibleOpenEPlan = successLogin

                                val intent = Intent(requireActivity(), MainActivity::class.java).apply {
                                    putExtra("successLogin", eligibleOpenEPlan)
                                }

                                startActivity(intent)

                                requireActivity().finishAffinity()
                            }
                        }
                        is OtpUIState.ValidateOtpFailed -> {
                            // Show error OTP invalid
                            onOtpInvalid()
                        }
                        is OtpUIState.ShowCommonError -> {
                            // The dialog is dismissed first so the error snackbar is not hidden
                            // behind it.
                            loadingDialog.dismiss()
                            showSnackbarError(state.errorMessage)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Always true, so the base screen always offers the e-mail OTP option during login.
     */
    override val shouldShowEmailOTP:Boolean
        get() = true

    override fun verifyEmailOtp(email: String, msisdn: String, otp: String) {
    }

    override fun verifyMsisdnOtp(msisdn: String, otp: String) {
    }

}
