/*
 * Turns the password-match result into field states and a validBothPassword value. A match counts
 * only when isValidCriteria, which PasswordCriteriaCollector sets, is true. In that case both
 * fields are marked valid and true is emitted. Otherwise the repeat field shows the criteria error
 * and false is emitted.
 */
package com.cyrezo.indihomesmart.ui.register

import com.cyrezo.indihomesmart.R
import kotlinx.coroutines.flow.FlowCollector

class PasswordMatchCollector (
    private val fragment: RegisterFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val binding = fragment.binding
        if (value) {
            // Matching passwords still fail when the criteria are not met
            if (fragment.isValidCriteria) {
                fragment.setValid(binding.etRepeatPassword, binding.tvAlertRepeatPassword)
                fragment.setValid(binding.etPassword)
                fragment.validBothPassword.emit(true)
            } else {
                fragment.setInValid(
                    binding.etRepeatPassword,
                    binding.tvAlertRepeatPassword,
                    fragment.getString(R.string.kata_sandi_tidak_memenuhi_kriteria)
                )
                fragment.setInValid(binding.etPassword)
                fragment.validBothPassword.emit(false)
            }
        } else {
            // On a mismatch only the repeat field is marked invalid, so the password field keeps
            // its criteria state.
            fragment.setInValid(
                binding.etRepeatPassword,
                binding.tvAlertRepeatPassword,
                fragment.getString(R.string.kata_sandi_tidak_sesuai)
            )
            fragment.validBothPassword.emit(false)
        }
    }
}
