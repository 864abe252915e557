/*
 * Handles the combined password-criteria result by storing it on the fragment and marking the
 * password field valid or invalid. The repeat field follows the password field. On success it is
 * marked valid only if it is non-empty and equal to the password. On failure a non-empty repeat
 * field gets the criteria error.
 */
package com.cyrezo.indihomesmart.ui.register

import com.cyrezo.indihomesmart.R
import kotlinx.coroutines.flow.FlowCollector

class PasswordCriteriaCollector(
    private val fragment: RegisterFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // PasswordMatchCollector reads this flag to decide whether matching passwords count as
        // valid.
        fragment.isValidCriteria = value
        if (value) {
            fragment.setValid(fragment.binding.etPassword)

            // The repeat field is only marked valid once it has input that matches
            val secondPass = fragment.binding.etRepeatPassword.text.toString()
            if (secondPass.isNotEmpty()) {
                val firstPass = fragment.binding.etPassword.text.toString()
                if (secondPass == firstPass) {
                    fragment.setValid(fragment.binding.etRepeatPassword, fragment.binding.tvAlertRepeatPassword)
                }
            }
        } else {
            fragment.setInValid(fragment.binding.etPassword)

            // An empty repeat field is left untouched, so no error appears before the user types
            // there.
            if (fragment.binding.etRepeatPassword.text.toString().isNotEmpty()) {
                fragment.setInValid(
                    fragment.binding.etRepeatPassword,
                    fragment.binding.tvAlertRepeatPassword,
                    fragment.getString(R.string.kata_sandi_tidak_memenuhi_kriteria)
                )
            }
        }
    }

}
