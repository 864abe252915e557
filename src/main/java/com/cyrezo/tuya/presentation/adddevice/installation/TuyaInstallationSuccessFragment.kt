/*
 * Shows the result of a successful pairing from the INSTALLED_DEVICE_* arguments that
 * TuyaInstallationFragment passes, and reports the install to AddTuyaDeviceViewModel as soon as
 * the view is created. The user can edit the device name. The completion button renames the device
 * only when the name changed, then closes the activity with RESULT_OK. A referral button opens a
 * dialog that first validates a code and, once it is valid, saves it through updateTuyaDevice.
 * Both the rename and the referral calls run as coroutines in lifecycleScope that collect flows
 * from the shared view model.
 */
package com.cyrezo.tuya.presentation.adddevice.installation

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.utils.extensions.hideKeyboard
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.DialogInputReferralBinding
import com.cyrezo.tuya.databinding.FragmentTuyaInstallationSuccessBinding
import com.cyrezo.tuya.presentation.adddevice.AddTuyaDeviceViewModel
import com.cyrezo.tuya.presentation.devices.smartcamera.NewTuyaSmartCameraActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Argument keys written by TuyaInstallationFragment. This fragment reads the same values as string
 * literals, so both must change together.
 */
internal const val INSTALLED_DEVICE_IS_CAMERA = "INSTALLED_DEVICE_IS_CAMERA"
internal const val INSTALLED_DEVICE_IMAGE = "INSTALLED_DEVICE_IMAGE"
internal const val INSTALLED_DEVICE_NAME = "INSTALLED_DEVICE_NAME"
internal const val INSTALLED_DEVICE_CATEGORY = "INSTALLED_DEVICE_CATEGORY"
internal const val INSTALLED_DEVICE_UUID = "INSTALLED_DEVICE_UUID"
internal const val INSTALLED_DEVICE_SERIAL = "INSTALLED_DEVICE_SERIAL"

class TuyaInstallationSuccessFragment : Fragment() {
    private val viewBinding: FragmentTuyaInstallationSuccessBinding by lazy {
        FragmentTuyaInstallationSuccessBinding.inflate(layoutInflater)
    }

    private val sharedViewModel: AddTuyaDeviceViewModel by sharedViewModel()

    /**
     * A missing bundle or key gives an empty string, never null. deviceName holds the name as it
     * was before any edit and is compared with the input on completion.
     */
    private val deviceName: String by lazy { arguments?.getString("INSTALLED_DEVICE_NAME", "") ?: "" }
    private val deviceId: String by lazy { arguments?.getString("INSTALLED_DEVICE_SERIAL", "") ?: "" }
    private val uuid: String by lazy { arguments?.getString("INSTALLED_DEVICE_UUID", "") ?: "" }
    private val category: String by lazy { arguments?.getString("INSTALLED_DEVICE_CATEGORY", "") ?: "" }

    /**
     * Holds the last dialog built. Each tap on the referral button builds and shows a new one.
     */
    private var referralCodeDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            viewBinding.etDeviceName.setText(
                it.getString("INSTALLED_DEVICE_NAME", "")
            )

            // With no serial the id passed is an empty string. The camera flag is false when the
            // caller left it out, as the server-save path does.
            sharedViewModel.onInstallCompleted(
                it.getString("INSTALLED_DEVICE_SERIAL", ""),
                it.getBoolean("INSTALLED_DEVICE_IS_CAMERA", false)
            )
        }

        viewBinding.btnCompleted.setOnClickListener {
            // Read at click time, before the coroutine starts, so the value sent is the text as it
            // was when the button was tapped.
            val currentNameInput = viewBinding.etDeviceName.text.toString()

            lifecycleScope.launch {
                // Renaming happens only when the text differs from the original name; for example,
                // Smart Plug left unchanged skips the call. collect() suspends until the rename
                // flow completes, so the activity finishes only after that.
                if (deviceName != currentNameInput) {
                    sharedViewModel.renameDevice(
                        currentNameInput,
                        deviceId
                    ).collect()
                }

                requireActivity().apply {
                    // The result is RESULT_OK whether or not a rename took place.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }

        viewBinding.referralCta.setOnClickListener {
            referralCodeDialog = generateReferralCodeDialog(requireContext())
            referralCodeDialog?.show()
        }
    }

    private fun goToLiveStreamingPage() {
        requireActivity().finish()

        val intent = Intent(requireContext(), NewTuyaSmartCameraActivity::class.java)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("deviceName", deviceName)
        intent.putExtra("uuid", uuid)
        intent.putExtra("category", category)
        intent.putExtra("brand", "tuya")
        intent.putExtra("showActivationCloudDialog", true)

        startActivity(intent)
    }

    /**
     * Builds the dialog but does not show it. The use button starts with the validating listener,
     * a valid code swaps it for one that saves, and any edit swaps it back.
     */
    private fun generateReferralCodeDialog(context: Context): Dialog {
        val dialog = Dialog(context, R.style.DialogWidth90)
        val dialogBinding = DialogInputReferralBinding.inflate(dialog.layoutInflater)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialogBinding.apply {
            // Declared early so the text watcher can refer to it. It is assigned further down,
            // before the dialog is returned and shown, so no text change can reach it unset.
            lateinit var validateListener: View.OnClickListener
            btnClose.setOnClickListener {
                dialog.dismiss()
            }
            etReferralCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}

                // Any edit hides the previous result, restores validation as the click action, and
                // enables the button only when the text is not empty.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    iconResult.visibility = View.GONE
                    btnUse.setOnClickListener(validateListener)
                    enableButton(btnUse, !s.isNullOrEmpty())
                }

            })
            // Hides the keyboard and collects the validation flow. Loading shows a spinning icon
            // and disables the button, and Success and Error each show their result after a 2000
            // ms pause.
            validateListener = View.OnClickListener {
                requireContext().hideKeyboard(etReferralCode)
                lifecycleScope.launch {
                    sharedViewModel.validateReferralCode(etReferralCode.text.toString())
                        .collect { resource ->
                            when (resource) {
                                is Resource.Loading -> {
                                    iconResult.visibility = View.VISIBLE
                                    iconResult.setImageResource(R.drawable.ic_loading_wifi)
                                    iconResult.startAnimation(
                                        AnimationUtils.loadAnimation(
                                            requireContext(),
                                            R.anim.anim_rotate_loading
                                        )
                                    )
                                    tvResult.text = ""
                                    enableButton(btnUse, false)
                                }
                                is Resource.Success -> {
                                    // delay suspends the collector, so the spinner stays for two
                                    // more seconds after the result arrives.
                                    delay(2000)
                                    btnUse.text = "Oke"
                                    iconResult.visibility = View.VISIBLE
                                    iconResult.clearAnimation()
                                    iconResult.setImageResource(R.drawable.ic_checklist_green)
                                    etReferralCode.background = ContextCompat.getDrawable(requireContext(), R.drawable.outlinedbox_edit_text_vaild)
                                    tvResult.text = "Selamat, kode referral berhasil digunakan"
                                    tvResult.setTextColor(Color.parseColor("#36B37E"))
                                    enableButton(btnUse, true)
                                    // From here on the button saves instead of validating, and the
                                    // dialog closes only when saving succeeds.
                                    btnUse.setOnClickListener {
                                        saveReferralCode(etReferralCode.text.toString()) {
                                            dialog.dismiss()
                                        }
                                    }
                                }
                                is Resource.Error -> {
                                    delay(2000)
                                    // The button is still disabled from Loading, so a rejected
                                    // code can only be retried after the text is edited.
                                    iconResult.visibility = View.VISIBLE
                                    iconResult.clearAnimation()
                                    iconResult.setImageResource(R.drawable.ic_alert_error)
                                    etReferralCode.background = ContextCompat.getDrawable(requireContext(), R.drawable.outlinedbox_edit_text_error)
                                    tvResult.text = "Kode referral tidak valid"
                                    tvResult.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorFF5630))
                                }
                            }
                        }
                }
            }
            // Sets the starting action, before any text has been typed.
            btnUse.setOnClickListener(validateListener)
        }
        return dialog
    }

    /**
     * Sends the code with null as the first argument of updateTuyaDevice. Success runs the
     * callback, an error shows its code and message in a toast, and other states are ignored.
     */
    private fun saveReferralCode(code: String, onSuccess: () -> Unit) {
        lifecycleScope.launch {
            sharedViewModel.updateTuyaDevice(null, code)
                .collect { response ->
                    when (response) {
                        is Resource.Success -> {
                            onSuccess.invoke()
                        }
                        is Resource.Error -> {
                            Toast.makeText(requireContext(), "Error: [${response.errorCode}] ${response.errorMessage}", Toast.LENGTH_SHORT).show()
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Keeps the enabled state, text color and background in step. For example, false gives a
     * disabled button with color_808285 text on bg_btn_edit_profile.
     */
    private fun enableButton(button: AppCompatButton, enable: Boolean) {
        if (enable) {
            button.apply {
                isEnabled = true
                setTextColor(Color.WHITE)
                background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_btn_edit_profile_red)
            }
        } else {
            button.apply {
                isEnabled = false
                setTextColor(ContextCompat.getColor(requireContext(), R.color.color_808285))
                background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_btn_edit_profile)
            }

        }
    }
}
