/*
 * Drives the one-time-code screen for sign-up and for the password flows that lead to a login.
 * Each verify call hashes the two passwords from the arguments with salted SHA-512 and passes
 * them, with the code, to the register or login view model. initObserver collects both view
 * models' UI state flows and turns their results into a loading dialog, an inline error, a
 * snackbar or navigation. The arguments it reads are fullname, pass1, pass2, google_id,
 * google_email, updatePassword and msisdn.
 */
package com.cyrezo.indihomesmart.ui.register

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.invisible
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.ui.MainActivity
import com.cyrezo.indihomesmart.ui.login.LoginViewModel
import com.cyrezo.indihomesmart.ui.login.LoginWithPasswordUiState
import com.cyrezo.indihomesmart.ui.otp.BaseOtpFragment
import com.cyrezo.indihomesmart.ui.password.PasswordViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OtpFragment : BaseOtpFragment() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments of that activity
     * get the same instance; the other two view models belong to this fragment alone.
     */
    internal val viewModel: RegisterViewModel by sharedViewModel()
    internal val loginViewModel: LoginViewModel by viewModel()
    /**
     * Sends the codes of the set and reset password flows (updatePassword) again.
     */
    private val passwordViewModel: PasswordViewModel by viewModel()

    /**
     * Lazy, so arguments are read on first use after the fragment is attached; a missing name
     * becomes an empty string.
     */
    private val fullName by lazy {
        arguments?.getString("fullname").orEmpty()
    }


    /**
     * Plain password as typed; it is hashed at each use rather than stored hashed.
     */
    private val pass1 by lazy {
        arguments?.getString("pass1")
    }

    private val pass2 by lazy {
        arguments?.getString("pass2")
    }

    private val env: DataEnvironment by inject()
    private val stringFormatter: StringFormatter by inject()
    private val analyticsHelper: AnalyticsHelper by inject()

    override fun initObserver() {
        super.initObserver()
        // Collection is tied to the view lifecycle. repeatOnLifecycle cancels it when the view
        // stops and restarts it on STARTED, so no UI update reaches a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launch{
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                // Each flow needs its own child coroutine, because collect never returns and a
                // second collect in the same coroutine would never run.
                launch {
                    viewModel.verifyRegisterUiState.collect{result ->

                        when(result){
                            is VerifyRegisterUiState.ShowLoading -> {
                                loadingDialog.show()
                            }
                            is VerifyRegisterUiState.OnSuccess -> {
                                loadingDialog.dismiss()


                                val intent = Intent(requireActivity(), MainActivity::class.java)
                                intent.putExtra("successLogin", successLogin)
                                startActivity(intent)
                                // finishAffinity closes this activity and those below it with the
                                // same affinity, so Back cannot return to the sign-up screens.
                                requireActivity().finishAffinity()

                            }
                            is VerifyRegisterUiState.OnFailed -> {
                                loadingDialog.dismiss()
                                // A 401 is shown under the code field; any other failure goes to a
                                // snackbar.
                                if(result.code == 401){
                                    binding.tvOtpError.visible()
                                    binding.tvOtpError.text = result.message.toString()
                                }else {
                                    showSnackbarError(result.message.toString())
                                }


                            }
                        }
                    }
                }
                launch{

                    loginViewModel.loginWithPasswordUiState.collect{result ->

                        when(result){
                            is LoginWithPasswordUiState.ShowLoading -> {
                                loadingDialog.show()
                            }
                            is LoginWithPasswordUiState.OnSuccess -> {
                                loadingDialog.dismiss()
                                // Success is tracked as "OK" with the msisdn from the response
                                // data, which may be null.
                                loginViewModel.track("login_phone", 1, prevOpenPageDuration, "OK", result.data?.msisdn, null, "PASSWORD", null)
                                // When the flow was opened from profile or home, the caller gets
                                // RESULT_OK with this activity's own intent and no new
                                // MainActivity is started.
                                if(prevPage=="profile"||prevPage=="home"){
                                    requireActivity().setResult(Activity.RESULT_OK,requireActivity().intent)
                                    requireActivity().finish()

                                }else {
                                    val intent = Intent(requireActivity(), MainActivity::class.java)
                                    intent.putExtra("successLogin", successLogin)
                                    startActivity(intent)
                                    requireActivity().finishAffinity()
                                }

                            }
                            is LoginWithPasswordUiState.OnFailed -> {

                                // The failure is tracked before the dialog closes, with the server
                                // message as its status and no msisdn.
                                loginViewModel.track("login_phone", 1, prevOpenPageDuration, result.message, null, null, "PASSWORD", null)
                                loadingDialog.dismiss()
                                // On a 401 the resend option is hidden. On any other failure it is
                                // shown, so a new code can be requested.
                                if(result.code == 401){
                                    binding.tvOtpError.visible()
                                    binding.tvOtpError.text = result.message.toString()
                                    binding.lytResendOtp.invisible()
                                }else {
                                    binding.lytResendOtp.visible()
                                    showSnackbarError(result.message.toString())
                                }
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * There are two paths. A google_id argument sends the Google e-mail and id with the code.
     * Otherwise both passwords are hashed with the same front and back salts and sent with the
     * context.
     */
    override fun verifyOtp(msisdn: String, otp: String) {
        facebookLogger.logEvent("on_user_register")
        // A Google sign-up has no password: its code is verified together with the Google account.
        arguments?.getString("google_id")?.let {
            viewModel.verifyRegisterOtp(fullName, msisdn, arguments?.getString("google_email"), it, otp)
            return
        }
        viewModel.verifyRegisterWithPassword(
            requireContext(),
            fullName,
            msisdn,
            stringFormatter.generateSaltedSHA512(pass1.toString(), env.frontSalt, env.backSalt),
            stringFormatter.generateSaltedSHA512(pass2.toString(), env.frontSalt, env.backSalt),
            otp
        )
    }

    /**
     * Both verify methods below call verifyEmailOtpWithPassword. This one passes the e-mail and
     * otpType "email".
     */
    override fun verifyEmailOtp(email: String, msisdn: String, otp: String) {
        loginViewModel.verifyEmailOtpWithPassword(msisdn = msisdn, email = email, otp = otp, otpType = "email",
            password = stringFormatter.generateSaltedSHA512(pass1.toString(), env.frontSalt, env.backSalt),
            confirmPassword = stringFormatter.generateSaltedSHA512(pass2.toString(), env.frontSalt, env.backSalt))
    }

    /**
     * Same call with no e-mail and otpType "sms".
     */
    override fun verifyMsisdnOtp(msisdn: String, otp: String) {
        loginViewModel.verifyEmailOtpWithPassword(msisdn = msisdn, email = null, otp = otp, otpType = "sms",
            password = stringFormatter.generateSaltedSHA512(pass1.toString(), env.frontSalt, env.backSalt),
            confirmPassword = stringFormatter.generateSaltedSHA512(pass2.toString(), env.frontSalt, env.backSalt))
    }

    /**
     * If updatePassword is missing, getBoolean returns false, so the register branch runs.
     */
    override fun resendOtp(msisdn: String) {
        // Setting or resetting a password by SMS started with the set-password request, which
        // sends the code; sign-up asks for a register code.
        if (arguments?.getBoolean("updatePassword") == true) {
            // Only the hashed pass1 is sent here, not the confirmation.
            passwordViewModel.createPassword(msisdn, stringFormatter.generateSaltedSHA512(pass1.toString(), env.frontSalt, env.backSalt))
        } else {
            viewModel.requestOtp(fullName, msisdn)
        }
    }

    /**
     * The msisdn comes from the arguments and is empty if that key is missing.
     */
    override fun resendEmailOtp(email: String) {
        // The e-mail code of a password reset is sent by the request that started it.
        passwordViewModel.requestEmailOtpWithPassword(arguments?.getString("msisdn").orEmpty(), email, "email",
            stringFormatter.generateSaltedSHA512(pass1.toString(), env.frontSalt, env.backSalt),
            stringFormatter.generateSaltedSHA512(pass2.toString(), env.frontSalt, env.backSalt))
    }

    /**
     * Always false here, whatever the base class would otherwise use.
     */
    override val shouldShowEmailOTP: Boolean
        get() = false

}
