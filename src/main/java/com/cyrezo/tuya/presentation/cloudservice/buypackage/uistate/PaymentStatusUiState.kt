/*
 * Represents payment status check states: loading, the fetched DataStatusInvoice, or an error
 * carrying a non-null message.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate

import com.cyrezo.indihomesmart.common.data.source.remote.response.DataStatusInvoice

sealed class PaymentStatusUiState {
    object ShowLoading: PaymentStatusUiState()
    data class ShowPaymentStatus(val data: DataStatusInvoice): PaymentStatusUiState()
    data class CommonError(val errorMessage: String): PaymentStatusUiState()
}
