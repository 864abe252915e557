/*
 * Passes each text the repeat-password field's flow emits, with none dropped, to a
 * RepeatPasswordCollector.
 */
package com.cyrezo.indihomesmart.ui.password

import com.cyrezo.indihomesmart.common.utils.extensions.asFlow

class EtRepeatPasswordObserver(private val activity: SetPasswordActivity) {
    suspend fun collect() {
        activity.binding.etRepeatPassword.asFlow().collect(
            RepeatPasswordCollector(activity)
        )
    }
}
