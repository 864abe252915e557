/*
 * Sealed set of invoice-detail screen states (loading, a loaded invoice, or an error message), so
 * a when over them can be exhaustive.
 */
package com.cyrezo.tuya.presentation.cloudservice.transactionhistory

import com.cyrezo.indihomesmart.common.data.source.remote.response.DataDetailInvoice

sealed class DetailInvoiceUiState {
    object ShowLoading: DetailInvoiceUiState()
    data class ShowDetailInvoice(val data: DataDetailInvoice): DetailInvoiceUiState()
    data class CommonError(val errorMessage: String): DetailInvoiceUiState()
}
