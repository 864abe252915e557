/*
 * Closed set of password-login states; the success data and the failure message and code are all
 * nullable, so consumers must handle their absence.
 */
package com.cyrezo.indihomesmart.ui.login

import com.cyrezo.indihomesmart.common.domain.model.LoginData

sealed class LoginWithPasswordUiState {
    object ShowLoading : LoginWithPasswordUiState()
    data class OnSuccess(val data: LoginData?) : LoginWithPasswordUiState()
    data class OnFailed(val message: String?, val code: Int?) : LoginWithPasswordUiState()
}
