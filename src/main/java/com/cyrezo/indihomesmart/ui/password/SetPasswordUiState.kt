/*
 * Describes the three states a set-password request can show: loading, failure with an optional
 * message and code, or success with possibly null data.
 */
package com.cyrezo.indihomesmart.ui.password

import com.cyrezo.indihomesmart.common.domain.model.SetPasswordDataDomain

sealed class SetPasswordUiState {
    data class OnSuccess(val isSuccess: SetPasswordDataDomain?): SetPasswordUiState()
    data class OnFailed(val message: String?, val code: Int?): SetPasswordUiState()
    object ShowLoading: SetPasswordUiState()
}
