/*
 * Runs the login screen: the user types a phone number, which is checked as they type and then
 * sent to the view model for an eligibility check, and the result opens either the password-entry
 * or the password-creation screen. Google sign-in goes through an activity-result launcher, and
 * the other login options go through the navigation controller. initObserver starts three
 * coroutines in the view's lifecycle scope that turn view-model states into view changes and
 * navigation. The field holds the number without its leading zero, so every outgoing copy puts a
 * "0" back in front. onDestroy reports a tracking event using the page start time that initViews
 * records.
 */
package com.cyrezo.indihomesmart.ui.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.extensions.asFlow
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.FragmentLoginBinding
import com.cyrezo.indihomesmart.ui.MainActivity
import com.cyrezo.indihomesmart.ui.password.SetPasswordActivity
import com.cyrezo.indihomesmart.ui.register.RegisterActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : Fragment() {
    /**
     * Set again on every onCreateView; it is only valid between onCreateView and the view's
     * destruction.
     */
    private lateinit var binding: FragmentLoginBinding

    private val viewModel: LoginViewModel by viewModel()
    private val googleSignInClient: GoogleSignInClient by inject()

    /**
     * Lazy, because requireContext throws before the fragment is attached; the dialog is built the
     * first time a loading state arrives.
     */
    private val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    /**
     * Assigned in initViews and read only by the NavigateToHome branch, which cannot run before
     * initViews has set it.
     */
    lateinit var facebookLogger: AppEventsLogger

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews must run before initObserver so that facebookLogger and openPageStartTime are
        // set before any state is collected.
        initViews()
        initObserver()
    }

    override fun onDestroy() {
        // Sends the login_page event with the start time recorded in initViews. If the view was
        // never created, openPageStartTime holds whatever value the view model gave it.
        viewModel.track(
            "login_page",
            1,
            viewModel.openPageStartTime,
            "OK"
        )
        super.onDestroy()
    }

    private fun initViews() {
        // Epoch milliseconds. The same value goes to the tracking call in onDestroy and to the
        // next activity as "openPageDuration".
        viewModel.openPageStartTime = System.currentTimeMillis()
        facebookLogger = AppEventsLogger.newLogger(requireContext())
        binding.apply {
            ivBack.setOnClickListener {
                requireActivity().onBackPressed()
            }
            btnMasuk.setOnClickListener {
                val phoneNumber = etNoHp.text.toString()
                // An empty field shows the empty-number message. A number of 1 to 7 digits only
                // changes the hint icon and colour, so the text and visibility set by the typing
                // observer stay. For example, 81234567 is sent as 081234567.
                if (phoneNumber.isEmpty()) {
                    tvPhoneError.visibility = View.VISIBLE
                    setPhoneErrorProperty(R.drawable.ic_alert_triangle, R.color.color_FF5630)
                    tvPhoneError.text = getString(R.string.login_text_error_nomo_hp_kosong)
                } else if (phoneNumber.length < 8) {
                    setPhoneErrorProperty(R.drawable.ic_alert_triangle, R.color.color_FF5630)
                } else {
                    viewModel.checkUserEligibility("0$phoneNumber")
                }
                // Runs on every tap, whichever branch was taken.
                hideKeyboard()
            }
            cvLoginWithGoogle.setOnClickListener {
                val signInIntent = googleSignInClient.signInIntent
                // The result comes back in googleResultLauncher, which passes the account to the
                // view model.
                googleResultLauncher.launch(signInIntent)
            }
            cvLoginWithMyih.setOnClickListener {
                findNavController().navigate(R.id.action_loginFragment_to_myIHLoginFragment)
            }
            tvDaftar.setOnClickListener {
                navigateToRegister()
            }
            cvLoginAccount.setOnClickListener {
                findNavController().navigate(R.id.action_loginFragment_to_accountLoginFragment)
            }
            lytBantuan.setOnClickListener {
                // Opens the help page in whatever app handles ACTION_VIEW for that URL.
                val intent = Intent(Intent.ACTION_VIEW)
                val url: Uri = Uri.parse("https://help.example/faq")
                intent.data = url
                startActivity(intent)
            }
        }
    }

    private fun initObserver() = with(binding) {
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // Collection stops when the view drops below STARTED and starts again when it
                // returns, so states are not handled while the screen is in the background.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.loginUIState.collect {
                        when (it) {
                            is LoginUIState.ShowLoading -> {
                                loadingDialog.show()
                                tvPhoneError.visibility = View.GONE
                                // The button stays disabled until PhoneNumberNotFound or
                                // CommonError turns it back on. NavigateToHome and NavigateToOTP
                                // leave it disabled.
                                btnMasuk.isEnabled = false
                            }
                            is LoginUIState.PhoneNumberNotFound -> {
                                loadingDialog.dismiss()
                                lytInputPhone.background =
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.outlinedbox_edit_text_error
                                    )
                                setPhoneErrorProperty(
                                    R.drawable.ic_alert_triangle,
                                    R.color.color_FF5630
                                )
                                tvPhoneError.visibility = View.VISIBLE
                                tvPhoneError.text =
                                    getString(R.string.login_text_error_nomo_hp_tidak_terdaftar)
                                btnMasuk.isEnabled = true
                            }
                            is LoginUIState.NavigateToHome -> {
                                facebookLogger.logEvent("on_user_login")
                                loadingDialog.dismiss()
                                val intent =
                                    Intent(requireActivity(), MainActivity::class.java)
                                startActivity(intent)
                                // finishAffinity closes this activity and the ones below it in the
                                // task, so back from MainActivity does not return to login.
                                requireActivity().finishAffinity()
                            }
                            is LoginUIState.NavigateToOTP -> {
                                loadingDialog.dismiss()
                                // The msisdn is rebuilt from the field's current text, not from
                                // the submitted value. The email is added only when the state
                                // carries one.
                                val options = bundleOf("msisdn" to "0${etNoHp.text}")
                                it.email?.let { email ->
                                    options.putString("email", email)
                                }
                                findNavController().navigate(
                                    R.id.action_loginFragment_to_otpFragment,
                                    options
                                )
                            }
                            is LoginUIState.GoogleAccountNotFound -> {
                                loadingDialog.dismiss()
                                // Passes the Google id, email and display name so the registration
                                // screen can start with them; is_from_login marks where the user
                                // came from.
                                findNavController().navigate(
                                    R.id.action_loginFragment_to_registerGoogleFragment, bundleOf(
                                        "is_from_login" to true,
                                        "google_id" to it.googleAccount.id,
                                        "google_email" to it.googleAccount.email,
                                        "google_name" to it.googleAccount.displayName
                                    )
                                )
                            }
                            is LoginUIState.CommonError -> {
                                loadingDialog.dismiss()
                                showSnackbarError(it.errorMessage)
                                btnMasuk.isEnabled = true
                            }
                        }
                    }
                }
            }

            launch {
                // Emits the field text after 500 ms without changes, so the checks below run once
                // typing pauses, not on every keystroke.
                etNoHp.asFlow()
                        .debounce(500)
                        .map {
                            // Strip a leading zero; the "0" prefix is added back when submitting
                            if (it.isNotEmpty() && it[0] == '0') {
                                var result = ""
                                for (i in 1 until it.length) {
                                    result += it[i]
                                }
                                binding.etNoHp.setText(result)
                                binding.etNoHp.setSelection(result.length)
                                result
                            } else {
                                it
                            }
                        }
                        .collect {
                            val length = it.length
                            // Lengths 1 to 8 show the minimum-length hint with the info icon, 9 to
                            // 13 mark the field valid, and 0 resets it. Lengths above 13 match no
                            // branch, so the last background and hint stay as they were.
                            when (length) {
                                0 -> {
                                    lytInputPhone.background =
                                        ContextCompat.getDrawable(
                                            requireContext(),
                                            R.drawable.outlinedbox_edit_text
                                        )
                                    tvPhoneError.visibility = View.GONE
                                }
                                in 1..8 -> {
                                    lytInputPhone.background =
                                        ContextCompat.getDrawable(
                                            requireContext(),
                                            R.drawable.outlinedbox_edit_text_error
                                        )
                                    tvPhoneError.visibility = View.VISIBLE
                                    tvPhoneError.text =
                                        getString(R.string.login_text_error_nomo_hp_min_length)
                                    setPhoneErrorProperty(
                                        R.drawable.ic_info,
                                        R.color.color_2E3032
                                    )
                                }
                                in 9..13 -> {
                                    lytInputPhone.background =
                                        ContextCompat.getDrawable(
                                            requireContext(),
                                            R.drawable.outlinedbox_edit_text_vaild
                                        )
                                    tvPhoneError.visibility = View.GONE
                                }
                            }
                        }
            }

            launch {
                // Unlike the login state collector, this one is not tied to repeatOnLifecycle, so
                // it keeps collecting for as long as the view's lifecycle scope is active.
                viewModel.userEligibilityUiState.collect {
                    when (it) {
                        is UserEligibilityUiState.ShowLoading -> {
                            loadingDialog.show()
                        }
                        is UserEligibilityUiState.OnSuccess -> {
                            loadingDialog.dismiss()

                            tvPhoneError.gone()
                            // Only an explicit true opens password entry. False, a null flag or
                            // null data all open password creation, and emailValidation may be
                            // null in that case.
                            if (it.data?.passwordValidation == true) {
                                navigateToInputPassword(it.data.emailValidation)
                            } else {
                                navigateToCreatePassword(it.data?.emailValidation)
                            }
                        }
                        is UserEligibilityUiState.OnFailed -> {
                            loadingDialog.dismiss()

                            // Uses the failure message from the view model as the hint text,
                            // styled as an error.
                            tvPhoneError.text = it.message
                            lytInputPhone.background =
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.outlinedbox_edit_text_error
                                )
                            setPhoneErrorProperty(
                                R.drawable.ic_alert_triangle,
                                R.color.color_FF5630
                            )
                            tvPhoneError.visible()
                        }
                    }
                }

            }
        }
    }

    /**
     * Opens password entry for the number now in the field, with "0" put back in front.
     */
    private fun navigateToInputPassword(emailValidation: Boolean?) {
        val intent = Intent(requireContext(), InputPasswordActivity::class.java)
        intent.apply {
            putExtra("msisdn", "0${binding.etNoHp.text}")
            putExtra("emailValidation", emailValidation)
            // Carries the start timestamp from initViews, not an elapsed time.
            putExtra("openPageDuration", viewModel.openPageStartTime)
        }
        startActivity(intent)
    }

    private fun navigateToCreatePassword(emailValidation: Boolean?) {
        val intent = Intent(requireContext(), SetPasswordActivity::class.java)
        intent.apply {
            // prevPage lets SetPasswordActivity know it was opened from login. The other extras
            // match those in navigateToInputPassword.
            putExtra("prevPage", "login")
            putExtra("msisdn", "0${binding.etNoHp.text}")
            putExtra("openPageDuration", viewModel.openPageStartTime)
            putExtra("emailValidation", emailValidation)
        }
        startActivity(intent)
    }

    private fun navigateToRegister() {
        val intent = Intent(requireContext(), RegisterActivity::class.java)
        startActivity(intent)
        // Finishes the hosting activity, so back from registration does not return here.
        requireActivity().finish()
    }

    private fun setPhoneErrorProperty(
        @DrawableRes icon: Int,
        @ColorRes color: Int,
    ) = with(binding) {
        // Puts the icon at the start of the hint text and clears the other three sides. A zero
        // resource id means no drawable on that side.
        tvPhoneError.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        tvPhoneError.setTextColor(ContextCompat.getColor(requireContext(), color))
    }

    /**
     * Registered when the fragment is constructed, because the Activity Result API requires
     * registration before the fragment reaches STARTED. Results that are not successful are
     * ignored without any message.
     */
    private val googleResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            callback = { result ->
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                if (task.isSuccessful) {
                    try {
                        // getResult throws ApiException when sign-in failed. The catch turns that
                        // into a snackbar with a fixed fallback text when the exception has no
                        // message.
                        val account = task.getResult(ApiException::class.java)
                        viewModel.loginWithGoogle(requireContext(), account)
                    } catch (e: ApiException) {
                        showSnackbarError(e.message ?: "Register with Google failed")
                    }
                }
            }
        )

    private fun showSnackbarError(message: String) {
        // Shows the message for the long duration, on the error colour, anchored to the fragment's
        // root view.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
            .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.colorError))
            .show()
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the fragment view's window token. Passing 0 sets no extra flags for hiding the
        // keyboard.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }
}
