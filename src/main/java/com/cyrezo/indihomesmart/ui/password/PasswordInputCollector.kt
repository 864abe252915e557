/*
 * Checks each password text for minimum length and a capital letter, emits each result to the
 * activity's flags and turns the matching icon green or grey.
 */
package com.cyrezo.indihomesmart.ui.password

import com.cyrezo.indihomesmart.R
import kotlinx.coroutines.flow.FlowCollector

class PasswordInputCollector(private val activity: SetPasswordActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Empty text is not passed on as the password, yet both checks below still run.
        if (value.isNotEmpty()) {
            activity.validPassword.emit(value)
        }
        // Example: 7 characters fail and 8 pass.
        if (value.length < 8) {
            activity.validLengthPassword.emit(false)
            activity.binding.ivCheckCharacter.setImageResource(R.drawable.ic_checklist_grey)
        } else {
            activity.validLengthPassword.emit(true)
            activity.binding.ivCheckCharacter.setImageResource(R.drawable.ic_checklist_green)
        }
        if (!activity.hasCapitalLetter(value)) {
            activity.validCapitalPassword.emit(false)
            activity.binding.ivCheckCapital.setImageResource(R.drawable.ic_checklist_grey)
        } else {
            activity.validCapitalPassword.emit(true)
            activity.binding.ivCheckCapital.setImageResource(R.drawable.ic_checklist_green)
        }
    }

}
