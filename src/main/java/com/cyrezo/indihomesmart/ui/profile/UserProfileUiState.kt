/*
 * Sealed states for a user profile screen: loading, success with nullable eligibility data, or an
 * error with a nullable message.
 */
package com.cyrezo.indihomesmart.ui.profile

import com.cyrezo.indihomesmart.common.domain.model.UserEligibilityData

sealed class UserProfileUiState {
    object ShowLoading : UserProfileUiState()
    data class OnSuccess(val data: UserEligibilityData?) : UserProfileUiState()
    data class OnError(val message: String?) : UserProfileUiState()
}
