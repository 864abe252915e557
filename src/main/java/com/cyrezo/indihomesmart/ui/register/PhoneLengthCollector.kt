/*
 * Maps the trimmed phone number's length to a field state and to a validity flag emitted to the
 * fragment.
 */
package com.cyrezo.indihomesmart.ui.register

import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.databinding.FragmentRegisterBinding
import kotlinx.coroutines.flow.FlowCollector

internal class PhoneLengthCollector(
    private val fragment: RegisterFragment,
    private val binding: FragmentRegisterBinding
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        when {
            value.isEmpty() -> {
                fragment.setNeutral(binding.lytInputPhone, binding.tvPhoneError)
                fragment.validMsisdn.emit(false)
            }
            // A value of 1 to 8 characters, such as 81234567, is shown as invalid with the
            // minimum-length message.
            value.length in 1..8 -> {
                fragment.setInValid(
                    binding.lytInputPhone,
                    binding.tvPhoneError,
                    fragment.getString(R.string.login_text_error_nomo_hp_min_length)
                )
                fragment.validMsisdn.emit(false)
            }
            // Lengths above 13 match no branch, so the previous state and flag are left unchanged.
            value.length in 9..13 -> {
                fragment.setValid(binding.lytInputPhone, binding.tvPhoneError)
                fragment.validMsisdn.emit(true)
            }
        }
    }
}
