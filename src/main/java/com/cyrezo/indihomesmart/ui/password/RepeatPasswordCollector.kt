/*
 * Forwards each non-empty repeat-password text to the activity's validRepeatPassword; empty text,
 * such as a cleared field, emits nothing.
 */
package com.cyrezo.indihomesmart.ui.password

import kotlinx.coroutines.flow.FlowCollector

class RepeatPasswordCollector(private val activity: SetPasswordActivity) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            activity.validRepeatPassword.emit(
                value
            )
        }
    }

}
