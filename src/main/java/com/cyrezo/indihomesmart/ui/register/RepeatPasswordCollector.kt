package com.cyrezo.indihomesmart.ui.register

import kotlinx.coroutines.flow.FlowCollector

class RepeatPasswordCollector(
    private val fragment: RegisterFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Empty input is ignored so the match check only runs on typed text
        if (value.isNotEmpty()) {
            // Non-empty text goes to validRepeatPassword, one of PasswordMatchObserver's two
            // inputs.
            fragment.validRepeatPassword.emit(value)
        }
    }

}
