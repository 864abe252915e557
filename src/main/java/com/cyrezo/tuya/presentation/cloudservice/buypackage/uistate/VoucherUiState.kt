/*
 * Closed set of invoice outcomes: loading, success carrying the invoice, or an error whose
 * message, code and invoice may each be null.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate

import com.cyrezo.indihomesmart.common.data.source.remote.response.InvoiceResponse

sealed class VoucherUiState {
    object ShowLoading : VoucherUiState()

    data class SuccessCreateInvoice(val data: InvoiceResponse) : VoucherUiState()

    data class OnError(
        val errMessage: String?,
        val errCode: Int?,
        val data: InvoiceResponse?
    ) : VoucherUiState()
}
