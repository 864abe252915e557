/*
 * Feeds the login view model's eligibility state stream into a UserEligibilityCollector bound to
 * this activity.
 */
package com.cyrezo.indihomesmart.ui.password

class UserEligibilityObserver(private val activity: SetPasswordActivity) {
    suspend fun collect() {
        activity.loginViewModel.userEligibilityUiState.collect(
            UserEligibilityCollector(activity)
        )
    }
}
