/*
 * Sealed states for a user-eligibility request: loading, success with possibly null data, or
 * failure with an optional message and code.
 */
package com.cyrezo.indihomesmart.ui.login

import com.cyrezo.indihomesmart.common.domain.model.UserEligibilityData

sealed class UserEligibilityUiState {
    object ShowLoading : UserEligibilityUiState()
    data class OnSuccess(val data: UserEligibilityData?) : UserEligibilityUiState()
    data class OnFailed(val message: String?, val code: Int?) : UserEligibilityUiState()
}
