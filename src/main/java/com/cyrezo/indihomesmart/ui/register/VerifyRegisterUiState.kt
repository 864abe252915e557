/*
 * Sealed states of registration verification; success may carry null user data, and failure has a
 * nullable message but always a code.
 */
package com.cyrezo.indihomesmart.ui.register

import com.cyrezo.indihomesmart.common.domain.model.RegisterUserData

sealed class VerifyRegisterUiState {
    object ShowLoading : VerifyRegisterUiState()
    data class OnSuccess(val success: RegisterUserData?) : VerifyRegisterUiState()
    data class OnFailed(val message: String?, val code: Int) : VerifyRegisterUiState()
}
