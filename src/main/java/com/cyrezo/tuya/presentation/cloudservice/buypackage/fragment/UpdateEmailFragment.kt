/*
 * Collects an email address, enables the verify button only while the injected formatter accepts
 * it, and asks the view model for a mail OTP on click. While the view is started, it follows the
 * view model's OTP state: loading shows a dialog, success opens the OTP screen with the typed
 * email, and errors show a snackbar. Arguments read in onCreate are kept in fields and forwarded
 * to the payment method screen once the OTP screen posts a "Verification" result of type
 * VERIFICATION_EMAIL.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProductCloud
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.onTextChangeListener
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentUpdateEmailBinding
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.MailOtpUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.UpdateEmailViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdateEmailFragment : Fragment() {

    private var deviceSerial = ""
    private val viewModel: UpdateEmailViewModel by viewModel()
    /**
     * Built on first use, which happens on the first ShowLoading state, so the fragment must be
     * attached to a context by then.
     */
    private val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    private var productCloud: ProductCloud? = null
    private var deviceId: Int? = null
    private var resetPackageConfirmation: Boolean? = null
    private val stringFormatter: StringFormatter by inject()
    private var productName: String? = null

    lateinit var binding: FragmentUpdateEmailBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productName = arguments?.getString("productName")
        // If the argument is missing, toString on null stores the four-letter text "null" rather
        // than keeping the empty default.
        deviceSerial = arguments?.getString("deviceSerial").toString()
        // Bundle.getInt returns 0 for a missing key, so this stays null only when the fragment has
        // no arguments at all; the same holds for the Boolean below, which defaults to false.
        deviceId = arguments?.getInt("deviceId")
        productCloud = arguments?.getParcelable("productCloud")
        resetPackageConfirmation = arguments?.getBoolean("resetPackageConfirmation")

        // Registered in onCreate so the listener survives view recreation; result types other than
        // VERIFICATION_EMAIL are ignored.
        setFragmentResultListener("Verification") { requestKey, bundle ->
            when (bundle.getString("VERIFICATION_TYPE").toString()) {
                "VERIFICATION_EMAIL" -> {
                    gotoPaymentMethod(resetPackageConfirmation)
                }
            }
        }
    }

    /**
     * Rebuilds the arguments for the next screen, sending a null deviceId as 0. A null
     * confirmation flag is left out entirely, so the destination sees the key as absent rather
     * than false.
     */
    private fun gotoPaymentMethod(resetPackageConfirmation: Boolean?) {
        val bundle = Bundle()
        bundle.putString("productName", productName)
        bundle.putString("deviceSerial", deviceSerial)
        bundle.putInt("deviceId", deviceId ?: 0)
        bundle.putParcelable("productCloud", productCloud)
        if (resetPackageConfirmation != null) {
            bundle.putBoolean("resetPackageConfirmation", resetPackageConfirmation)
        }
        findNavController().navigate(R.id.action_updateEmailFragment_to_paymentMethodFragment, bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This assigns the lateinit binding; any use of it before onCreateView would throw.
        binding = FragmentUpdateEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        initObservers()
    }

    private fun initObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops,
            // so navigation and snackbars never run against a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.otpUiState.collect { state ->
                    when (state) {
                        is MailOtpUiState.ShowLoading -> {
                            loadingDialog.show()
                        }
                        is MailOtpUiState.NavigateToOTP -> {
                            loadingDialog.dismiss()
                            // The email is read from the field at navigation time, so any edit
                            // made after the request is what the OTP screen receives.
                            findNavController().navigate(
                                R.id.action_updateEmailFragment_to_mailOtpFragment,
                                bundleOf(
                                    "email" to binding.etEmail.text.toString(),
                                    "VERIFICATION_TYPE" to "VERIFICATION_EMAIL"
                                )
                            )
                        }
                        is MailOtpUiState.CommonError -> {
                            loadingDialog.dismiss()
                            Snackbar.make(binding.root, state.errorMessage, Snackbar.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            }

        }
    }

    private fun initViews() {
        binding.toolbarUpdateEmail.navigationIcon = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_arrow_back
        )

        binding.toolbarUpdateEmail.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // The button is updated only while the field has focus. Text changes made without focus
        // leave the button in whatever state the layout or an earlier edit set.
        binding.etEmail.onTextChangeListener(null, null) {
            if (binding.etEmail.hasFocus()) {
                if (stringFormatter.isValidEmail(it.toString())) {
                    binding.btnVerifyEmail.isEnabled = true
                    binding.btnVerifyEmail.setTextColor(Color.WHITE)
                    binding.btnVerifyEmail.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_button)
                } else {
                    binding.btnVerifyEmail.isEnabled = false
                    binding.btnVerifyEmail.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_button_disable
                    )
                    binding.btnVerifyEmail.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_B1B5BA
                        )
                    )
                }
            }
        }

        binding.btnVerifyEmail.setOnClickListener {
            // Sends the current field text; validity is not checked again here, so it relies on
            // the button being disabled for invalid input.
            viewModel.requestMailOtp(binding.etEmail.text.toString())
        }
    }


}
