/*
 * The three states the transaction history screen renders: loading, a loaded invoice list, or an
 * error message.
 */
package com.cyrezo.tuya.presentation.cloudservice.transactionhistory

import com.cyrezo.indihomesmart.common.data.source.remote.response.Invoice

sealed class InvoiceListUiState {
    object ShowLoading : InvoiceListUiState()
    data class ShowDataInvoiceList(val data: List<Invoice>) : InvoiceListUiState()
    data class CommonError(val errorMessage: String) : InvoiceListUiState()
}
