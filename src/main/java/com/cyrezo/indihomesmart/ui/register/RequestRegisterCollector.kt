/*
 * Reacts to each RequestRegisterUiState by driving RegisterFragment. It shows the loading dialog
 * while a request is pending. On success, it navigates to the OTP screen carrying the values
 * currently typed into the form. On failure, it shows the message either under the phone field or
 * in a snackbar. The success branch reads the text fields at the moment the state arrives, not
 * values carried by the state.
 */
package com.cyrezo.indihomesmart.ui.register

import android.os.Bundle
import androidx.navigation.fragment.findNavController

import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.utils.extensions.visible

import kotlinx.coroutines.flow.FlowCollector

internal class RequestRegisterCollector(
    private val fragment: RegisterFragment
) : FlowCollector<RequestRegisterUiState> {
    override suspend fun emit(value: RequestRegisterUiState) {
        when (value) {
            is RequestRegisterUiState.ShowLoading -> fragment.loadingDialog.show()

            is RequestRegisterUiState.OnSuccess -> {
                fragment.loadingDialog.dismiss()
                val bundle = Bundle()
                // The number field is stored without its leading zero, so "0" is prefixed here:
                // for example, "812" becomes "0812".
                bundle.putString("msisdn", "0" + fragment.binding.etNoHp.text.toString())
                bundle.putString("fullname", fragment.binding.etNamaLengkap.text.toString())
                bundle.putString("pass1", fragment.binding.etPassword.text.toString())
                bundle.putString("pass2", fragment.binding.etRepeatPassword.text.toString())
                bundle.putBoolean("successLogin", true)

                fragment.findNavController().navigate(
                    R.id.action_registerFragment_to_otpFragment,
                    bundle
                )
            }

            is RequestRegisterUiState.OnFailed -> {
                fragment.loadingDialog.dismiss()
                // Only code 400 is shown inline under the phone field; any other code, including
                // null, goes to a snackbar.
                if (value.errorCode != null && value.errorCode == 400) {
                    fragment.binding.tvPhoneError.visible()
                    fragment.binding.tvPhoneError.text = value.message
                } else {
                    fragment.showSnackbarError(value.message.toString())
                }
            }

            else -> {
                // Do nothing
            }
        }
    }
}
