/*
 * Collects a phone number to finish a Google-based registration and asks the activity-shared
 * RegisterViewModel for an OTP. In onViewCreated, the Google id, email and name from the fragment
 * arguments are copied into the view model. Its registerUIState flow then drives the loading
 * dialog, navigation to the OTP screen, the already-registered handling and the error snackbars. A
 * second, debounced flow over the phone field strips a leading zero, enables Next only from eight
 * characters and restyles the input. Leaving through back signs out of Google and clears the view
 * model's Google fields.
 */
package com.cyrezo.indihomesmart.ui.register

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.source.remote.request.OtpType
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.asFlow
import com.cyrezo.indihomesmart.databinding.FragmentRegisterGoogleBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegisterGoogleFragment : Fragment() {

    private lateinit var binding: FragmentRegisterGoogleBinding
    /**
     * Scoped to the hosting activity through the owner lambda, so values set here are seen by
     * other fragments of that activity that use this view model.
     */
    private val viewModel: RegisterViewModel by sharedViewModel(null, { requireActivity() })
    /**
     * Lazy because requireContext needs an attached fragment; this one dialog instance is shown on
     * ShowLoading and dismissed by each result state.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }
    private val googleSignInClient: GoogleSignInClient by inject()
    private val stringFormatter: StringFormatter by inject()

    /**
     * False both when the key is absent and when there are no arguments; it picks the info text,
     * the OTP type and how an already-registered number is handled.
     */
    private val isFromLogin: Boolean by lazy {
        arguments?.getBoolean("is_from_login", false) ?: false
    }
    /**
     * A null value leaves the view model's existing googleId untouched in onViewCreated, and the
     * same holds for email and name below.
     */
    private val googleId: String? by lazy {
        arguments?.getString("google_id")
    }
    private val googleEmail: String? by lazy {
        arguments?.getString("google_email")
    }
    private val googleName: String? by lazy {
        arguments?.getString("google_name")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and set only here, so every binding access in this class must come
        // after onCreateView.
        binding = FragmentRegisterGoogleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()

        googleId?.let {
            viewModel.googleId = it
        }

        googleEmail?.let {
            viewModel.googleEmail = it
        }

        googleName?.let {
            viewModel.displayName = it
        }

        // The from-login variant of the text is shown when this screen is reached from the login
        // flow.
        binding.tvInfo.text = if (isFromLogin) {
            getString(R.string.register_google_text_info_from_login)
        } else {
            getString(R.string.register_google_text_info)
        }

        // Routes through the activity's back handling, so the callback registered below also runs
        // for this arrow.
        binding.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.btnNext.setOnClickListener {
            // Stamped on every tap, including taps that the checks below reject.
            viewModel.analyticsStartTime = System.currentTimeMillis()
            val phoneNumber = binding.etNoHp.text.toString()

            // An empty field gets its own message. With 1–7 characters only the icon and colour
            // change, and the text watcher is left to supply the min-length message.
            if (phoneNumber.isEmpty()) {
                binding.tvPhoneError.visibility = View.VISIBLE
                setPhoneErrorProperty(
                    R.drawable.ic_alert_triangle,
                    R.color.color_FF5630
                )
                binding.tvPhoneError.text = getString(R.string.login_text_error_nomo_hp_kosong)
            } else if (phoneNumber.length < 8) {
                setPhoneErrorProperty(
                    R.drawable.ic_alert_triangle,
                    R.color.color_FF5630
                )
            } else {
                // The field holds the number without its leading zero, so one is added back:
                // typing 81234567 sends 081234567. SMS is requested only in the from-login flow;
                // otherwise null is passed.
                viewModel.requestOtp(
                    msisdn = "0$phoneNumber",
                    otpType = if (isFromLogin) OtpType.SMS else null
                )
            }

            // Runs whether or not validation passed.
            hideKeyboard()
        }

        // Removes itself before calling onBackPressed again, so that second call is not caught by
        // this same callback and goes on to the normal back behaviour.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                remove()
                clearGoogleAccount()
                requireActivity().onBackPressed()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun clearGoogleAccount() {
        // Signs out of the Google client only when an account is cached, but the view model's
        // Google fields are cleared in both cases.
        if (GoogleSignIn.getLastSignedInAccount(requireContext()) != null) {
            googleSignInClient.signOut()
        }
        viewModel.clearGoogleAccount()
    }

    private fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // Collection is cancelled when the view drops below STARTED and restarted when it
                // returns, so the UI is not touched while stopped.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.registerUIState.collect { state ->
                        when (state) {
                            is RegisterUIState.ShowLoading -> {
                                // Hides any earlier error and disables Next until a result state
                                // re-enables it.
                                loadingDialog.show()

                                binding.tvPhoneError.visibility = View.GONE
                                binding.btnNext.isEnabled = false
                            }

                            is RegisterUIState.NavigateToOTP -> {
                                // Next is not re-enabled on this path. The bundle keys are the
                                // ones read by the OTP destination.
                                loadingDialog.dismiss()

                                val bundle = Bundle().apply {
                                    putString("msisdn", state.msisdn)
                                    putString("fullname", state.fullname)
                                    putString("google_email", state.googleEmail)
                                    putString("google_id", state.googleId)
                                }
                                findNavController().navigate(
                                    R.id.action_registerGoogleFragment_to_otpFragment,
                                    bundle
                                )
                            }

                            is RegisterUIState.PhoneNumberAlreadyExist -> {
                                loadingDialog.dismiss()

                                if (isFromLogin) {
                                    val email =
                                        state.errorMessage.substringAfterLast(" ")
                                    val maskedEmail = stringFormatter.maskingEmail(email)

                                    // Go-to-login clears Google sign-in and pops back to
                                    // loginFragment, keeping that screen. Dismiss empties the
                                    // phone field, which the text flow then treats as the empty
                                    // case.
                                    RegisterGoogleFailedFragment(
                                        email = maskedEmail,
                                        onClickGoToLogin = {
                                            clearGoogleAccount()
                                            findNavController().popBackStack(
                                                R.id.loginFragment,
                                                false
                                            )
                                        },
                                        onDismiss = {
                                            binding.etNoHp.run {
                                                text = null
                                                clearFocus()
                                            }
                                        }
                                    ).show(childFragmentManager, this::class.simpleName)
                                } else {
                                    // Outside the login flow the error is shown inline and Next is
                                    // re-enabled, so another number can be tried.
                                    binding.lytInputPhone.background =
                                        ContextCompat.getDrawable(
                                            requireContext(),
                                            R.drawable.outlinedbox_edit_text_error
                                        )
                                    setPhoneErrorProperty(
                                        R.drawable.ic_alert_triangle,
                                        R.color.color_FF5630
                                    )
                                    binding.tvPhoneError.visibility = View.VISIBLE
                                    binding.tvPhoneError.text =
                                        getString(R.string.register_text_error_nomo_hp_sudah_terdaftar)

                                    binding.btnNext.isEnabled = true
                                }
                            }

                            is RegisterUIState.CommonError -> {
                                // Closes the dialog, shows the message and re-enables Next so the
                                // request can be retried.
                                loadingDialog.dismiss()
                                showSnackbarError(state.errorMessage)

                                binding.btnNext.isEnabled = true
                            }

                            else -> {}
                        }
                    }
                }
            }

            launch {
                // Debounced by 500 ms, so the checks run only after typing pauses.
                binding.etNoHp.asFlow()
                    .debounce(500)
                    .map {
                        // replace first character if 0
                        var text = it
                        // Drops exactly one leading zero by copying characters 1 to the end,
                        // writes the result back and moves the cursor to its end: "0812" becomes
                        // "812".
                        if (text.isNotEmpty() && text[0] == '0') {
                            var newText = ""
                            for (i in 1 until text.length) {
                                newText += text[i]
                            }
                            text = newText
                            binding.etNoHp.setText(text)
                            binding.etNoHp.setSelection(text.length)
                        }
                        text
                    }
                    .collect { text ->
                        binding.btnNext.isEnabled = text.length > 7

                        // Lengths above 12 match no branch, so the border and error text stay as
                        // the previous emission left them while Next stays enabled.
                        when {
                            text.isEmpty() -> {
                                binding.lytInputPhone.background =
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.outlinedbox_edit_text
                                    )
                                binding.tvPhoneError.visibility = View.GONE
                            }

                            // Uses the info icon in a dark colour as a hint, unlike the alert icon
                            // in red used for click-time errors.
                            text.length in 1..7 -> {
                                binding.lytInputPhone.background =
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.outlinedbox_edit_text_error
                                    )
                                binding.tvPhoneError.visibility = View.VISIBLE
                                binding.tvPhoneError.text =
                                    getString(R.string.login_text_error_nomo_hp_min_length)

                                setPhoneErrorProperty(
                                    R.drawable.ic_info,
                                    R.color.color_2E3032
                                )
                            }

                            text.length in 8..12 -> {
                                binding.lytInputPhone.background =
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.outlinedbox_edit_text_vaild
                                    )
                                binding.tvPhoneError.visibility = View.GONE
                            }
                        }
                    }
            }
        }
    }

    /**
     * Sets only the start icon and the text colour; the callers set the visibility and the text.
     */
    private fun setPhoneErrorProperty(icon: Int, color: Int) {
        binding.tvPhoneError.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        binding.tvPhoneError.setTextColor(
            ContextCompat.getColor(requireContext(), color)
        )
    }

    /**
     * Shows the message for the long duration with the background tinted in the error colour.
     */
    private fun showSnackbarError(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
            .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.colorError))
            .show()
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // view is null once the view is gone, in which case a null token is passed.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }
}
