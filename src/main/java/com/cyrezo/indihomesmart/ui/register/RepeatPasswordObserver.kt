/*
 * Feeds the repeat-password field's string flow into RepeatPasswordCollector, which forwards only
 * non-empty values.
 */
package com.cyrezo.indihomesmart.ui.register

import com.cyrezo.indihomesmart.common.utils.extensions.asFlow

class RepeatPasswordObserver(
    private val fragment: RegisterFragment
) {
    suspend fun observe() {
        fragment.binding.etRepeatPassword.asFlow().collect(RepeatPasswordCollector(fragment))
    }
}
