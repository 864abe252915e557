/*
 * Compares the latest password and repeat values with PasswordMatchCombiner and passes each result
 * to PasswordMatchCollector, once both flows have emitted.
 */
package com.cyrezo.indihomesmart.ui.register

import kotlinx.coroutines.flow.combine

class PasswordMatchObserver(private val fragment: RegisterFragment) {
    suspend fun observe() {
        combine(fragment.validPassword, fragment.validRepeatPassword) { password, repeat ->
            PasswordMatchCombiner().combine(password, repeat)
        }.collect(PasswordMatchCollector(fragment))
    }
}
