/*
 * Removes one leading zero from each phone value, writes the result back to the field and forwards
 * it.
 */
package com.cyrezo.indihomesmart.ui.register

import com.cyrezo.indihomesmart.databinding.FragmentRegisterBinding
import kotlinx.coroutines.flow.FlowCollector

internal class PhoneTrimCollector(
    private val collector: FlowCollector<String>,
    private val binding: FragmentRegisterBinding
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Remove leading 0 and update binding if necessary
        var phoneNumber = value
        if (phoneNumber.isNotEmpty() && phoneNumber[0] == '0') {
            // Only one zero is removed per value: 00812 becomes 0812.
            phoneNumber = phoneNumber.substring(1)
            binding.etNoHp.setText(phoneNumber)
            // Keeps the cursor at the end of the rewritten text.
            binding.etNoHp.setSelection(phoneNumber.length)
        }
        
        collector.emit(phoneNumber)
    }
}
