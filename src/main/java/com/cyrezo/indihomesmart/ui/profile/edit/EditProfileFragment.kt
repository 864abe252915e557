package com.cyrezo.indihomesmart.ui.profile.edit

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.DialogConfirmationChangeNumberBinding
import com.cyrezo.indihomesmart.databinding.DialogVerifyNdmainBinding
import com.cyrezo.indihomesmart.databinding.FragmentEditProfileBinding
import com.cyrezo.indihomesmart.ui.eazycam.VerificationListener
import com.cyrezo.indihomesmart.ui.profile.LinkUnlinkSuccessDialog
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Edits the name, the e-mail (verified by an e-mail OTP), the phone number (verified by an SMS OTP)
 * and verifies the IndiHome number. Opened from the profile through the nav graph, or added over
 * EazyCamServiceActivity with a [VerificationListener] that is told when the user goes back.
 */
class EditProfileFragment(private val verificationListener: VerificationListener? = null) : Fragment() {

    /**
     * Scoped to the activity, so the OTP screen reports into the same instance.
     */
    internal val viewModel: EditProfileViewModel by sharedViewModel()
    private val userData: UserData by inject()

    internal lateinit var binding: FragmentEditProfileBinding
    internal val loadingDialog by lazy { LoadingDialog(requireContext()) }

    /**
     * "VERIFICATION_EMAIL" or "VERIFICATION_MSISDN" while that verification runs; the OTP screen
     * gets it as its VERIFICATION_TYPE.
     */
    internal var verificationType: String = ""

    /**
     * The change waiting for its verification ("email", "msisdn" or "ndmain"); cleared on a result.
     */
    internal var actionType: String = ""
    internal var isVerifiedNDMain: Boolean = false

    private val verifyBinding by lazy { DialogVerifyNdmainBinding.inflate(layoutInflater) }
    internal val verifyDialog: Dialog by lazy {
        Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(verifyBinding.root)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            verifyBinding.btnOkVerify.setOnClickListener { dismiss() }
        }
    }
    internal val btnOk: AppCompatButton get() = verifyBinding.btnOkVerify
    internal val imgStatus: ImageView get() = verifyBinding.ivVerifyStatus
    internal val pbLoading: ProgressBar get() = verifyBinding.pbVerifyLoading
    internal val tvLoadingMessage: TextView get() = verifyBinding.tvLoadingMessage
    internal val tvMessage: TextView get() = verifyBinding.tvVerifyMessage
    internal val tvTitle: TextView get() = verifyBinding.tvTitle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserver()

        // The OTP screen sets this result after a number or e-mail change went through.
        setFragmentResultListener("Verification") { _, bundle ->
            verificationType = bundle.getString("VERIFICATION_TYPE").orEmpty()
            val newEmail = bundle.getString("newEmail")
            viewLifecycleOwner.lifecycleScope.launch {
                EditProfileCollector(this@EditProfileFragment)
                    .emit(EditProfileUIState.UpdateSuccess(newEmail ?: userData.email, userData.msisdn))
            }
            binding.etMobileNumber.setText(userData.msisdn)
            binding.etEmail.setText(newEmail ?: userData.email)
        }
    }

    private fun initViews() = with(binding) {
        toolbar.setNavigationOnClickListener { goBack() }

        etFullname.setText(userData.fullName)
        etEmail.setText(userData.email)
        etMobileNumber.setText(userData.msisdn)
        etNumberIndihome.setText(userData.currentNdMain)
        isVerifiedNDMain = userData.isNdmainVerified
        if (isVerifiedNDMain) {
            etNumberIndihome.isFocusable = false
            layoutVerified.visible()
            btnVerifyNdmain.gone()
        } else {
            layoutVerified.gone()
            btnVerifyNdmain.visible()
        }

        // Save and the rename button take the same checked name.
        val saveName = View.OnClickListener {
            val name = etFullname.text.toString().trim()
            if (name.isEmpty()) {
                tvAlertName.visible()
            } else {
                tvAlertName.gone()
                viewModel.updateName(name)
            }
        }
        btnChangeName.setOnClickListener(saveName)
        btnSave.setOnClickListener(saveName)

        btnVerifyEmail.setOnClickListener {
            val email = etEmail.text.toString().trim()
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                tvAlertEmail.visible()
            } else {
                tvAlertEmail.gone()
                verificationType = "VERIFICATION_EMAIL"
                actionType = "email"
                viewModel.requestMailOTP(email)
            }
        }

        btnChangeMsisdn.setOnClickListener {
            val msisdn = etMobileNumber.text.toString().replace("-", "").trim()
            if (msisdn.length < 9 || msisdn == userData.msisdn) {
                tvAlertMobileNumber.visible()
            } else {
                tvAlertMobileNumber.gone()
                showChangeNumberConfirmation(msisdn)
            }
        }

        btnVerifyNdmain.setOnClickListener {
            actionType = "ndmain"
            viewModel.getIpAddress()
        }
    }

    private fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            launch { collectRequestOtp() }
            launch { collectVerifyDialog() }
            launch { collectVerifyState() }
            launch { mailOtpRepeatLambda() }
            launch { updateNameRepeatLambda() }
            launch { verifyMailRepeatLambda() }
            launch { viewModel.updateEmailUiState.collect(EditProfileCollector(this@EditProfileFragment)) }
        }
    }

    /**
     * Asks before an SMS code is sent to the new number.
     */
    private fun showChangeNumberConfirmation(msisdn: String) {
        val dialog = Dialog(requireContext())
        val confirmBinding = DialogConfirmationChangeNumberBinding.inflate(layoutInflater)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(confirmBinding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        confirmBinding.tvDialogDesc.text = getString(R.string.edit_profile_change_number_desc, msisdn)
        confirmBinding.tvDialogCancel.setOnClickListener { dialog.dismiss() }
        confirmBinding.tvDialogVerify.setOnClickListener {
            dialog.dismiss()
            verificationType = "VERIFICATION_MSISDN"
            actionType = "msisdn"
            viewModel.requestOtp(msisdn)
        }
        dialog.show()
    }

    /**
     * Shows the verify dialog in its waiting state while the IndiHome number is checked.
     */
    internal fun showVerifyLoading() {
        btnOk.gone()
        imgStatus.gone()
        tvTitle.gone()
        tvMessage.gone()
        pbLoading.visible()
        tvLoadingMessage.visible()
        verifyDialog.show()
    }

    internal fun showDialog(message: String, icon: Int, onDismiss: (() -> Unit)?) {
        LinkUnlinkSuccessDialog(requireContext(), icon, message).apply {
            setOnDismissListener { onDismiss?.invoke() }
        }.show()
    }

    internal fun showSuccessDialog() {
        showDialog(getString(R.string.text_update_success_desc), R.drawable.ic_success, null)
    }

    internal fun showSnackBarError(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
            .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.colorError))
            .show()
    }

    private fun goBack() {
        if (verificationListener != null) {
            verificationListener.onBackFromVerification()
            parentFragmentManager.beginTransaction().remove(this).commit()
        } else {
            findNavController().popBackStack()
        }
    }
}
