/*
 * Turns each password value into two checklist results, length and capital letter. Each result is
 * emitted to the fragment and its icon switches between grey and green. Non-empty text is then
 * forwarded.
 */
package com.cyrezo.indihomesmart.ui.register

import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.databinding.FragmentRegisterBinding
import kotlinx.coroutines.flow.FlowCollector

internal class PasswordStateCollector(
    private val fragment: RegisterFragment,
    private val binding: FragmentRegisterBinding
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Check minimum length
        if (value.length < 8) {
            // Seven characters fail and eight pass; an empty value also fails here.
            fragment.validLengthPassword.emit(false)
            binding.ivCheckCharacter.setImageResource(R.drawable.ic_checklist_grey)
        } else {
            fragment.validLengthPassword.emit(true)
            binding.ivCheckCharacter.setImageResource(R.drawable.ic_checklist_green)
        }

        // Check capital letter
        if (!fragment.hasCapitalLetter(value)) {
            fragment.validCapitalPassword.emit(false)
            binding.ivCheckCapital.setImageResource(R.drawable.ic_checklist_grey)
        } else {
            fragment.validCapitalPassword.emit(true)
            binding.ivCheckCapital.setImageResource(R.drawable.ic_checklist_green)
        }

        // Emit the non-empty password
        if (value.isNotEmpty()) {
            // An empty value still updates both checks but is not forwarded.
            fragment.validPassword.emit(value)
        }
    }
}
