/*
 * Feeds the password field's text changes into a PasswordInputCollector, which validates each one,
 * once the first emission has been dropped.
 */
package com.cyrezo.indihomesmart.ui.password

import com.cyrezo.indihomesmart.common.utils.extensions.asFlow
import kotlinx.coroutines.flow.drop

class EtPasswordObserver(private val activity: SetPasswordActivity) {
    suspend fun collect() {
        activity.binding.etPassword.asFlow()
            // Skip the first emitted text
            .drop(1)
            .collect(
                PasswordInputCollector(activity)
            )
    }
}
