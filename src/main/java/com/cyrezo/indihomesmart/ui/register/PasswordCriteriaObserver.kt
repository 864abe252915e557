/*
 * Merges the length and capital flows through BothValidTransform and sends each result to
 * PasswordCriteriaCollector, starting once both flows have emitted.
 */
package com.cyrezo.indihomesmart.ui.register

import kotlinx.coroutines.flow.combine

class PasswordCriteriaObserver(
    private val fragment: RegisterFragment
) {
    suspend fun observe() {
        combine(fragment.validLengthPassword, fragment.validCapitalPassword) { lengthPassword, capitalPassword ->
            BothValidTransform().combine(lengthPassword, capitalPassword)
        }.collect(PasswordCriteriaCollector(fragment))
    }
}
