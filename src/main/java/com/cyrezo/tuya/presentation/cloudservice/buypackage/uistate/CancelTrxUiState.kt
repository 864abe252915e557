/*
 * Result states for cancelling a transaction: loading, the returned DataCancelTrx, or an error
 * message.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate

import com.cyrezo.indihomesmart.common.data.source.remote.response.DataCancelTrx

sealed class CancelTrxUiState {

    object ShowLoading : CancelTrxUiState()

    data class ShowCancelData(val data: DataCancelTrx) : CancelTrxUiState()

    data class CommonError(val errorMessage: String) : CancelTrxUiState()
}
