/*
 * Drives a six-field OTP entry screen whose subclasses supply resendOtp and verifyOtp, while this
 * base handles typing, deletion, pasted text, SMS autofill and the resend countdown. onViewCreated
 * starts the SMS retriever, subscribes to the view model's countdown and resend-enabled flows,
 * reads msisdn or email from the arguments and installs listeners on each field. isEtOtpError
 * holds per-field error state that onOtpInvalid sets and clearError resets. The SMS receiver is
 * registered in onResume and unregistered in onPause, and each received code or timeout restarts
 * the retriever.
 */
package com.cyrezo.indihomesmart.common.ui.otp

import android.app.Activity
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.databinding.FragmentOtpBinding
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.SMSBroadcastReceiver
import com.cyrezo.indihomesmart.common.utils.extensions.onTextChangeListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseOtpFragment : Fragment(), SMSBroadcastReceiver.OTPReceiveListener {
    private val viewModel: OtpViewModel by viewModel()
    internal lateinit var binding: FragmentOtpBinding
    /**
     * One flag per OTP field, index-aligned with otpEditTextList; onOtpInvalid and clearError
     * index it directly, so onViewCreated must fill it first.
     */
    internal val isEtOtpError = arrayListOf<Boolean>()
    /**
     * Lazy, so the same instance registered in onResume is the one unregistered in onPause.
     */
    private val receiver: SMSBroadcastReceiver by lazy {
        SMSBroadcastReceiver().apply {
            setListener(this@BaseOtpFragment)
        }
    }

    companion object {
        private const val TYPE_EMAIL = "VERIFICATION_EMAIL"
    }

    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    /**
     * Read from the current binding, which exists only after onCreateView.
     */
    internal val otpEditTextList: List<EditText>
        get() = listOf(
            binding.etOtp1,
            binding.etOtp2,
            binding.etOtp3,
            binding.etOtp4,
            binding.etOtp5,
            binding.etOtp6
        )
    /**
     * Compared with TYPE_EMAIL to choose whether email or msisdn goes to resendOtp and verifyOtp.
     */
    var verificationType = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOtpBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startSmsListener()
        initObserver()

        var email = ""
        var msisdn = ""

        // toString on a missing argument gives "null", which takes the msisdn branch later.
        verificationType = arguments?.getString("VERIFICATION_TYPE").toString()

        arguments?.let {
            msisdn = it.getString("msisdn") ?: ""
            email = it.getString("email") ?: ""

            // msisdn wins over email for the info text; when both are empty, tvInfo keeps its
            // layout text.
            if (msisdn.isNotEmpty()) {
                binding.tvInfo.text = getString(R.string.otp_text_info, viewModel.censorMsisdn(msisdn))
            } else if (email.isNotEmpty()) {
                binding.tvInfo.text = getString(R.string.otp_text_info_email, viewModel.maskingEmail(email))
            }
        }

        binding.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Cleared before refilling so a recreated view doesn't append a second set of six flags.
        isEtOtpError.clear()
        otpEditTextList.forEachIndexed { i, editText ->
            isEtOtpError.add(false)
            // Set by the before-change callback when the field held text; the next delete-key
            // press with the flag set only resets it, and a delete with the flag unset moves focus
            // back.
            var isRemoving = false
            editText.onTextChangeListener(
                null,
                { p0, p1, p2, p3 ->
                    if (p0.isNotEmpty()) isRemoving = true
                },
                { p0 ->
                    if (p0.isNotEmpty()) {
                        // After one typed character, focus moves to the next field, except at
                        // the last field, where it stays put.
                        if (p0.length == 1 && i != otpEditTextList.lastIndex) otpEditTextList[i + 1].requestFocus()
                        // Text longer than one character is spread one character per field,
                        // starting at this field. Characters that would land past the last field
                        // are dropped.
                        if (p0.length > 1) {
                            // For example, pasting "123456" into the second field fills indices 1
                            // to 5 with "1" to "5" and drops "6", leaving focus on the last field.
                            var counter = 0
                            p0.forEach { c ->
                                if (i + counter < otpEditTextList.size) {
                                    otpEditTextList[i + counter].setText(c.toString())
                                    requestEditTextFocus(i + counter)
                                }
                                counter ++
                            }
                        }
                    } else {
                        // Error styling is cleared only while every field is flagged, which is the
                        // state onOtpInvalid leaves, so emptying any field after a rejected code
                        // resets all of them.
                        if(isEtOtpError.all { it }) clearError()
                    }
                    // Verify is enabled only when no field is empty.
                    binding.btnVerifikasi.isEnabled = otpEditTextList.firstOrNull { it.length() == 0 } == null
                }
            )

            editText.setOnKeyListener { _, keyCode, event ->
                if (event?.action == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_DEL && i != 0) {
                    if (isRemoving) isRemoving = false
                    else requestEditTextFocus(i - 1)
                }
                // Returning false lets the EditText still handle the key itself, so the character
                // is still deleted.
                false
            }

        }

        // The countdown restarts and resend is disabled before the subclass request is sent.
        binding.tvResendButton.setOnClickListener {
            clearError()
            viewModel.disableResendOtp()
            viewModel.startTimerResendOtp()
            if(verificationType == TYPE_EMAIL) {
                resendOtp(email)
            } else {
                resendOtp(msisdn)
            }
        }

        binding.btnVerifikasi.setOnClickListener {
            // Disabled against repeat taps; onOtpInvalid enables it again.
            binding.btnVerifikasi.isEnabled = false
            // Joined in field order, giving a six-character code when all fields hold one
            // character.
            val otp = otpEditTextList.joinToString ("") { it.text.toString() }
            if (verificationType == TYPE_EMAIL) {
                verifyOtp(email, otp)
            } else {
                verifyOtp(msisdn, otp)
            }
            hideKeyboard()
        }

        // Starts the resend countdown when the screen appears, the same call the resend button
        // makes.
        viewModel.startTimerResendOtp()
    }

    abstract fun resendOtp(email: String)

    abstract fun verifyOtp(email: String, otp: String)

    open fun initObserver() {
        // Scoped to the view lifecycle, so collection stops when the view is destroyed and the
        // binding isn't touched afterward.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.resendOtpCountDown.collectLatest {
                    binding.tvResendTimer.text = it
                }
            }
            launch {
                // While resend is available the button is bold and the timer text is hidden;
                // otherwise the button is plain and the timer shows.
                viewModel.isResendOtpEnable.collect {
                    binding.tvResendButton.run {
                        isEnabled = it
                        setTypeface(null, if (it) Typeface.BOLD else Typeface.NORMAL)
                    }

                    binding.tvResendTimer.visibility = if (it) View.GONE else View.VISIBLE
                }
            }
        }
    }

    internal fun requestEditTextFocus(index: Int) {
        otpEditTextList[index].requestFocus()
        // Puts the cursor after any existing text, or at 0 when empty.
        otpEditTextList[index].setSelection(otpEditTextList[index].text?.length ?: 0)
    }

    internal fun startSmsListener() {
        // Starts or restarts the retriever; a failure is only printed, leaving autofill inactive.
        val smsRetrieverClient = SmsRetriever.getClient(requireActivity())

        smsRetrieverClient.startSmsRetriever()
            .addOnFailureListener {
                it.printStackTrace()
            }
    }

    private fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // view is null after destroy, and then a null token is passed.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    internal fun clearError() {
        otpEditTextList.forEachIndexed { i, e ->
            e.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_et_otp_selector
                )
            // Expects isEtOtpError to already hold one entry per field.
            isEtOtpError[i] = false
        }

        binding.tvOtpError.visibility = View.GONE
    }

    /**
     * Called by subclasses when the code is rejected: dismisses loading, shows the error text,
     * flags every field and re-enables verify.
     */
    protected fun onOtpInvalid() {
        loadingDialog.dismiss()
        binding.tvOtpError.visibility = View.VISIBLE
        otpEditTextList.forEachIndexed { i, e ->
            e.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_et_otp_error)
            isEtOtpError[i] = true
        }
        binding.btnVerifikasi.isEnabled = true
    }

    fun showSnackbarError(message: String) {
        val errorSnackBar = Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
        errorSnackBar.setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.colorError))
        errorSnackBar.show()
    }

    override fun onResume() {
        val intentFilter = IntentFilter().apply {
            addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        }

        // The exported receiver only accepts broadcasts from senders holding
        // SmsRetriever.SEND_PERMISSION.
        ContextCompat.registerReceiver(
            requireActivity(), receiver, intentFilter,
            SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED
        )
        super.onResume()
    }

    override fun onPause() {
        // Paired with the registration in onResume, so the receiver is active only while the
        // fragment is resumed.
        requireActivity().unregisterReceiver(receiver)
        super.onPause()
    }

    override fun onOTPReceived(otp: String?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only a code of exactly six characters fills the fields; any other value is ignored,
            // but the retriever is still restarted after the delay.
            if (otp != null && otp.length == 6) {
                otp.forEachIndexed { i, c ->
                    otpEditTextList[i].setText(c.toString())
                    // Places the cursor after the single character in the last field.
                    if (i == 5) otpEditTextList[i].setSelection(1)
                }
                binding.btnVerifikasi.isEnabled = true
                otpEditTextList.last().requestFocus()
            }
            // delayResendOtp is taken as seconds; 30 waits 30000 ms before listening again.
            delay(viewModel.delayResendOtp * 1000L)
            startSmsListener()
        }
    }

    override fun onOTPTimeOut() {
        // A timeout restarts listening immediately, with no delay.
        startSmsListener()
    }
}
