/*
 * Turns each RegisterUIState emitted to it into changes on the given RegisterFragment. Depending
 * on the state, it shows or dismisses the loading dialog, navigates to the OTP,
 * Google-registration or main screen, marks the phone field with an error, or shows a snackbar.
 * ShowLoading disables btnNext, and each error branch enables it again, so the button stays off
 * only while a request is pending. Any state that no branch matches falls to the else branch and
 * changes nothing.
 */
package com.cyrezo.indihomesmart.ui.register

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController

import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.ui.MainActivity

import kotlinx.coroutines.flow.FlowCollector

internal class RegisterUiCollector(private val fragment: RegisterFragment) :
    FlowCollector<RegisterUIState> {

    override suspend fun emit(value: RegisterUIState) {
        // The binding is read once here and shared by every branch that touches views.
        val binding = fragment.binding
        when (value) {
            is RegisterUIState.ShowLoading -> {
                fragment.loadingDialog.show()
                // Hides any earlier phone error so that an old message is not left on screen
                // during a retry.
                binding.tvPhoneError.visibility = View.GONE
                binding.btnNext.isEnabled = false
            }

            is RegisterUIState.NavigateToHome -> {
                fragment.facebookLogger.logEvent("on_user_register")
                fragment.loadingDialog.dismiss()
                fragment.startActivity(
                    Intent(
                        fragment.requireActivity(),
                        MainActivity::class.java
                    )
                )
                // finishAffinity closes this activity and the ones below it in the task, so
                // pressing back from MainActivity does not return to registration.
                fragment.requireActivity().finishAffinity()
            }

            is RegisterUIState.NavigateToOTP -> {
                fragment.loadingDialog.dismiss()
                val bundle = Bundle()
                // The OTP destination reads these same four keys, so renaming one here breaks that
                // handoff.
                bundle.putString("msisdn", value.msisdn)
                bundle.putString("fullname", value.fullname)
                bundle.putString("google_email", value.googleEmail)
                bundle.putString("google_id", value.googleId)

                fragment.findNavController().navigate(
                    R.id.action_registerFragment_to_otpFragment,
                    bundle
                )
            }

            is RegisterUIState.NavigateToRegisterGoogle -> {
                fragment.loadingDialog.dismiss()
                fragment.findNavController().navigate(
                    R.id.action_registerFragment_to_registerGoogleFragment
                )
            }

            is RegisterUIState.PhoneNumberAlreadyExist -> {
                fragment.loadingDialog.dismiss()
                // Replaces the input box background with the error outline drawable.
                binding.lytInputPhone.background = ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.outlinedbox_edit_text_error
                )
                fragment.setPhoneErrorProperty(
                    R.drawable.ic_alert_triangle,
                    R.color.color_FF5630
                )
                binding.tvPhoneError.visibility = View.VISIBLE
                binding.tvPhoneError.text = fragment.getString(
                    R.string.register_text_error_nomo_hp_sudah_terdaftar
                )
                // Enabled again so the user can change the number and submit once more.
                binding.btnNext.isEnabled = true
            }

            is RegisterUIState.CommonError -> {
                fragment.loadingDialog.dismiss()
                fragment.showSnackbarError(value.errorMessage)
                binding.btnNext.isEnabled = true
            }

            else -> {
                // Do nothing
            }
        }
    }
}
