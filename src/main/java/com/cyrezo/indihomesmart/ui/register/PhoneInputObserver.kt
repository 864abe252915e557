/*
 * Pipes the phone field's text through PhoneTrimFlow, which strips a leading zero, into
 * PhoneLengthCollector, which validates the remaining length.
 */
package com.cyrezo.indihomesmart.ui.register

import com.cyrezo.indihomesmart.common.utils.extensions.asFlow

internal class PhoneInputObserver(private val fragment: RegisterFragment) {
    suspend fun observe() {
        val binding = fragment.binding
        PhoneTrimFlow(binding.etNoHp.asFlow(), binding).collect(
            PhoneLengthCollector(fragment, binding)
        )
    }
}
