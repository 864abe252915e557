/*
 * Feeds the password field's text, minus the first emitted value, into a PasswordStateCollector
 * bound to the fragment and its binding.
 */
package com.cyrezo.indihomesmart.ui.register

import com.cyrezo.indihomesmart.common.utils.extensions.asFlow
import kotlinx.coroutines.flow.drop

internal class PasswordInputObserver(private val fragment: RegisterFragment) {
    suspend fun observe() {
        val binding = fragment.binding
        binding.etPassword.asFlow()
            .drop(1)
            .collect(PasswordStateCollector(fragment, binding))
    }
}
