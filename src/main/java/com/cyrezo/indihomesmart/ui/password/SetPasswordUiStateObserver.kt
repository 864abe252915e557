/*
 * Routes the view model's set-password state stream into a SetPasswordUiStateCollector, suspending
 * while it collects.
 */
package com.cyrezo.indihomesmart.ui.password

class SetPasswordUiStateObserver(private val activity: SetPasswordActivity) {
    suspend fun collect() {
        activity.viewModel.setPasswordUiState.collect(
            SetPasswordUiStateCollector(activity)
        )
    }
}
