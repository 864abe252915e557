/*
 * Sealed UI states for a referral code request: loading, the received referral data, or an error
 * whose message and code may each be null.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate

import com.cyrezo.indihomesmart.common.data.source.remote.response.ReferralData

sealed class ReferralCodeUiState {
    object ShowLoading : ReferralCodeUiState()
    data class ShowReferralData(val referralData: ReferralData) : ReferralCodeUiState()
    data class CommonError(val errorMessage: String?, val errorCode: Int?) : ReferralCodeUiState()
}
