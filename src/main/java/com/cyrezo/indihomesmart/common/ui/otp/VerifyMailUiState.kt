/*
 * Email verification screen states: loading, success carrying the returned EmailOTP, or an error
 * message.
 */
package com.cyrezo.indihomesmart.common.ui.otp

import com.cyrezo.indihomesmart.common.data.source.remote.response.EmailOTP

sealed class VerifyMailUiState {
    object ShowLoading : VerifyMailUiState()
    data class OnSuccessVerification(val data: EmailOTP) : VerifyMailUiState()
    data class OnError(val errorMessage: String) : VerifyMailUiState()
}
