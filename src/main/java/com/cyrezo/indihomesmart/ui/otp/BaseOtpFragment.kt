/*
 * An abstract screen for entering a six-digit one-time code, sent either by SMS or by email, with
 * the send and verify calls left to subclasses through the abstract methods at the end. The six
 * digit fields move focus forward on typing, spread pasted text across the fields and step back on
 * delete, and the verify button is enabled only while no field is empty. OtpViewModel supplies
 * masking and a resend countdown, whose flows initObserver binds to the timer and resend button.
 * The SMS Retriever client is started on view creation, the receiver is registered in onResume and
 * unregistered in onPause, and a received code fills the fields and restarts listening after a
 * delay. verificationType selects the channel, and the per-field error flags are set by
 * onOtpInvalid and cleared by clearError.
 */
package com.cyrezo.indihomesmart.ui.otp

import android.content.Context.INPUT_METHOD_SERVICE
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils
import com.cyrezo.indihomesmart.common.utils.extensions.onTextChangeListener
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.FragmentOtpBinding
import com.cyrezo.indihomesmart.utils.SMSBroadcastReceiver
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

abstract class BaseOtpFragment : Fragment(), SMSBroadcastReceiver.OTPReceiveListener {

    /**
     * Resolved through Koin's fragment-scoped viewModel delegate, so it survives configuration
     * changes but not the fragment.
     */
    private val viewModel by viewModel<OtpViewModel>()

    /**
     * Assigned in onCreateView, so every member that touches binding, including otpEditTextList,
     * must run after that or it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentOtpBinding
    lateinit var facebookLogger: AppEventsLogger

    /**
     * Subclasses decide whether the channel switch may appear, and it also needs a non-empty email
     * that does not contain the text "null".
     */
    abstract val shouldShowEmailOTP: Boolean

    /**
     * Rebuilt from binding on every access, and its order defines the digit positions 0 to 5 that
     * the paste, focus and error logic index into.
     */
    private val otpEditTextList: List<EditText>
        get() = listOf(
            binding.etOtp1,
            binding.etOtp2,
            binding.etOtp3,
            binding.etOtp4,
            binding.etOtp5,
            binding.etOtp6
        )

    // <editor-fold desc="Variables">

    private val isEtOtpError: ArrayList<Boolean> = ArrayList()
    /**
     * Built with toString() on a nullable result, so missing arguments give the text "null" rather
     * than an empty string.
     */
    lateinit var prevPage: String
    /**
     * True routes verification to verifyEmailOtp or verifyMsisdnOtp, while false or null (no
     * arguments) routes to verifyOtp.
     */
    private var updatePassword: Boolean? = null
    var successLogin: Boolean? = null
    var prevOpenPageDuration: Long = 0
    // </editor-fold>

    // <editor-fold desc="Init">

    private val receiver: SMSBroadcastReceiver by lazy {
        // Created once and bound to this fragment as listener, so the same instance registered in
        // onResume is the one unregistered in onPause.
        SMSBroadcastReceiver().apply {
            setListener(this@BaseOtpFragment)
        }
    }

    // </editor-fold>

    // <editor-fold desc="Helpers">

    val loadingDialog by lazy {
        // Lazy because it needs a context, so its first access must happen while the fragment is
        // attached.
        LoadingDialog(requireContext())
    }
    /**
     * Only the exact value "VERIFICATION_EMAIL" selects the email flows, and any other value,
     * including "null" from a missing argument, takes the MSISDN path.
     */
    var verificationType: String = ""
    // </editor-fold>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater, not the inflater parameter.
        binding = FragmentOtpBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        facebookLogger = AppEventsLogger.newLogger(requireContext())
        startSmsListener()
        initObserver()

        // <editor-fold desc="Get Param">
        prevPage = arguments?.getString("prevPage", "").toString()
        updatePassword = arguments?.getBoolean("updatePassword", false)
        successLogin = arguments?.getBoolean("successLogin", false)
        verificationType = arguments?.getString("VERIFICATION_TYPE").toString()
        // Falls back to 0 only when arguments is null, since getLong already returns 0 for a
        // missing key.
        prevOpenPageDuration = arguments?.getLong("openPageDuration") ?: 0
        val msisdn = arguments?.getString("msisdn") ?: ""
        val email = arguments?.getString("email") ?: ""
        Timber.tag("CEK_verificationType").i(verificationType)
        // </editor-fold>

        // <editor-fold desc="Display MSISDN">
        if (email.isNotEmpty() && verificationType == "VERIFICATION_EMAIL") {
            val maskingStringEmail = viewModel.maskingEmail(email)
            binding.tvInfo.text =
                getString(R.string.otp_text_email_info, maskingStringEmail)
        } else {
            binding.tvInfo.text =
                getString(R.string.otp_text_info, viewModel.censorMsisdn(msisdn))
        }
        // </editor-fold>

        // <editor-fold desc="Switch to Email OTP">

        if (email.isNotEmpty() && shouldShowEmailOTP && !email.contains("null")) {
            val maskingStringEmail = viewModel.maskingEmail(email)
            val onEmail = verificationType == "VERIFICATION_EMAIL"
            // The button always names the channel the user is not on: the masked phone number
            // while on email, the masked email otherwise.
            binding.tvResendValue.text = if (onEmail) viewModel.censorMsisdn(msisdn).toString() else maskingStringEmail
            binding.tvResendLabel.text =
                getString(if (onEmail) R.string.otp_button_text_send_otp_to_sms else R.string.otp_button_text_send_otp_to_email)
            binding.btnChangeSendOtp.visible()
            // Each tap sends a code to the other channel and flips verificationType, so the info
            // text, the resend value and label, and the later resend and verify routing all follow
            // the new channel.
            binding.btnChangeSendOtp.setOnClickListener {
                if (verificationType == "VERIFICATION_EMAIL") {
                    resendOtp(msisdn)
                    verificationType = "VERIFICATION_MSISDN"
                    binding.tvInfo.text =
                        getString(R.string.otp_text_info, viewModel.censorMsisdn(msisdn))
                    binding.tvResendValue.text =
                        maskingStringEmail
                    binding.tvResendLabel.text =
                        getString(R.string.otp_button_text_send_otp_to_email)
                    // mengirim OTP ke nomor HP/MSISDN
                } else {
                    resendEmailOtp(email)
                    verificationType = "VERIFICATION_EMAIL"
                    showResentOTPToEmailSuccess(maskingStringEmail)
                    // Reuses the SMS info string with "email " prepended to the masked address.
                    binding.tvInfo.text = getString(R.string.otp_text_info, "email $maskingStringEmail")
                    binding.tvResendValue.text = viewModel.censorMsisdn(msisdn).toString()
                    binding.tvResendLabel.text = getString(R.string.otp_button_text_send_otp_to_sms)
                }
            }
        }

        // </editor-fold>

        // <editor-fold desc="Listener">

        binding.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Cleared first so exactly one flag per field exists, aligned by index, even when the view
        // is recreated.
        isEtOtpError.clear()
        otpEditTextList.forEachIndexed { index, editText ->
            isEtOtpError.add(false)
            // Kept per field and shared by this field's text watcher and key listener.
            var isRemoving = false
            editText.onTextChangeListener(
                beforeTextChanged = { text, _, _, _ ->
                    if (text.isNotEmpty()) {
                        // The field held a digit before this change, so the key listener treats
                        // the next delete as clearing this field rather than jumping back.
                        isRemoving = true
                    }
                },
                onTextChanged = null,
                afterTextChanged = { s ->
                    if (s.isNotEmpty()) {
                        if (s.length == 1 && index != otpEditTextList.lastIndex) {
                            otpEditTextList[index + 1].requestFocus()
                        }
                        // Handles pasted text. Pasting "123456" into index 1 puts '1' to '5' into
                        // indexes 1 to 5 and drops '6'. Each setText re-enters that field's
                        // watcher with length 1, which also advances focus.
                        if (s.length > 1) {
                            s.forEachIndexed { i, c ->
                                val newIndex = index + i
                                if (newIndex < otpEditTextList.size) {
                                    otpEditTextList[newIndex].text =
                                        Editable.Factory.getInstance().newEditable(c.toString())
                                    requestEditTextFocus(newIndex)
                                }
                            }
                        }
                    } else {
                        // After onOtpInvalid has flagged every field, the first field emptied
                        // resets the error styling.
                        if (isEtOtpError.all { it }) {
                            clearError()
                        }
                    }
                    binding.btnVerifikasi.isEnabled =
                        otpEditTextList.firstOrNull { it.text.isEmpty() } == null
                }
            )
            // Reacts only to the key-down of delete outside the first field. It returns false so
            // the delete still reaches the EditText.
            editText.setOnKeyListener { _, keyCode, event ->
                if (event?.action == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_DEL
                    && index != 0
                ) {
                    if (isRemoving) {
                        isRemoving = false
                    } else {
                        // The field was already empty, so focus moves back to let the next delete
                        // clear the previous digit.
                        requestEditTextFocus(index - 1)
                    }
                }
                false
            }
        }

        // Clears errors, disables the button and restarts the countdown before asking the current
        // channel to send again.
        binding.tvResendButton.setOnClickListener {
            clearError()
            viewModel.disableResendOtp()
            viewModel.startTimerResendOtp()
            if (verificationType == "VERIFICATION_EMAIL") {
                resendEmailOtp(email)
            } else {
                resendOtp(msisdn)
            }
        }

        // Joins the fields in order, so fields holding 1, 2, 3, 4, 5, 6 produce "123456".
        binding.btnVerifikasi.setOnClickListener {
            val textList = arrayListOf<String>()
            otpEditTextList.forEach {
                textList.add(it.text.toString())
            }
            if (updatePassword == true) {
                if (verificationType == "VERIFICATION_EMAIL") {
                    verifyEmailOtp(email, msisdn, textList.joinToString(""))
                } else {
                    verifyMsisdnOtp(msisdn, textList.joinToString(""))
                }
            } else {
                verifyOtp(msisdn, textList.joinToString(""))
            }
            hideKeyboard()
        }

        viewModel.startTimerResendOtp()

        // </editor-fold>
    }

    // <editor-fold desc="Observer">
    open fun initObserver() {
        // Both collectors run in the view lifecycle scope, so they stop when the view is destroyed
        // and do not write to a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.resendOtpCountDown.collectLatest {
                    binding.tvResendTimer.text = it
                }
            }

            launch {
                viewModel.isResendOtpEnable.collect { value ->
                    binding.tvResendButton.isEnabled = value
                    // An enabled button is shown bold with the timer hidden, while a disabled one
                    // is normal weight with the countdown visible.
                    binding.tvResendButton.setTypeface(null, if (value) Typeface.BOLD else Typeface.NORMAL)
                    binding.tvResendTimer.visibility = if (value) View.GONE else View.VISIBLE
                }
            }
        }
    }

    // </editor-fold>

    // <editor-fold desc="Helpers">

    // mengirim OTP ke email

    abstract fun resendEmailOtp(email: String)

    /**
     * Puts the cursor after any existing digit so typing replaces nothing unexpectedly.
     */
    private fun requestEditTextFocus(index: Int) {
        otpEditTextList[index].requestFocus()
        otpEditTextList[index].setSelection(otpEditTextList[index].text?.length ?: 0)
    }

    private fun startSmsListener() {
        // Asks Play services to watch for a matching SMS and deliver it as an SMS_RETRIEVED_ACTION
        // broadcast, and a failure is only printed.
        SmsRetriever.getClient(requireActivity())
            .startSmsRetriever()
            .addOnFailureListener { e ->
                e.printStackTrace()
            }
    }

    private fun hideKeyboard() {
        val imm = requireActivity().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The token is null once the view is gone.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Indexes isEtOtpError, so it relies on onViewCreated having added one flag per field.
     */
    private fun clearError() {
        otpEditTextList.forEachIndexed { index, editText ->
            editText.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_et_otp_selector)
            isEtOtpError[index] = false
        }
        binding.tvOtpError.visibility = View.GONE
    }

    /**
     * Marks every field as in error and re-enables verify so the same code can be corrected and
     * resent.
     */
    fun onOtpInvalid() {
        loadingDialog.dismiss()
        binding.tvOtpError.visibility = View.VISIBLE
        otpEditTextList.forEachIndexed { index, editText ->
            editText.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_et_otp_error)
            isEtOtpError[index] = true
        }
        binding.btnVerifikasi.isEnabled = true
    }

    fun showSnackbarError(message: String) {
        Snackbar.make(
            binding.root,
            message,
            Snackbar.LENGTH_LONG
        )
            .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.colorError))
            .show()
    }

// </editor-fold>

    // <editor-fold desc="SMS Receiver">

    override fun onResume() {
        // Exported so the broadcast from Play services can arrive, but limited to senders holding
        // SmsRetriever.SEND_PERMISSION.
        ContextCompat.registerReceiver(
            requireActivity(), receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED
        )
        super.onResume()

    }

    override fun onPause() {
        // Paired with the registration in onResume, so the receiver listens only while the
        // fragment is resumed.
        requireActivity().unregisterReceiver(receiver)
        super.onPause()
    }

    // merubah teks yang diterima dari BroadcastReceiver sesuai format pada otpEditTextList
    override fun onOTPReceived(otp: String) {
        // Scoped to the view lifecycle, so pending work stops if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // otp = e.g "123456"
            if (otp.length == otpEditTextList.size) {
                otp.forEachIndexed { index, c ->
                    otpEditTextList[index].setText(c.toString())
                    // Each setText also fires the watcher, which advances focus, and the caret is
                    // placed after the single digit of the last field.
                    if (index == otpEditTextList.lastIndex) otpEditTextList[index].setSelection(1)
                }
                binding.btnVerifikasi.isEnabled = true
                otpEditTextList.last().requestFocus()
            }

            // delayResendOtp is in seconds, so 30 waits 30000 ms before watching for another SMS.
            delay(viewModel.delayResendOtp * 1000L)
            startSmsListener()
        }
    }
    //ini fungsi popup dialog "kode otp telah dikirimkan ke email"
    private fun showResentOTPToEmailSuccess(email: String) {
        // Shows a single-button dialog whose button does nothing beyond closing it.
        WidgetUtils.showAlertRevamp(
            requireContext(),
            R.drawable.ic_email_sent,
            getString(R.string.otp_dialog_otp_email_title),
            getString(R.string.otp_dialog_otp_email_description, email),
            btnTopText = getString(R.string.okay),
            btnBottomText = null,
            onTapBtnTop = {},
            onTapBtnBottom = null
        ).show()
    }

    /**
     * Restarts listening so a code arriving after the retriever times out can still be filled in.
     */
    override fun onOTPTimeOut() {
        startSmsListener()
    }
    // </editor-fold>

    abstract fun resendOtp(msisdn: String)

    abstract fun verifyOtp(msisdn: String, otp: String)

    abstract fun verifyMsisdnOtp(msisdn: String, otp: String)

    abstract fun verifyEmailOtp(email: String, msisdn: String, otp: String)
}
