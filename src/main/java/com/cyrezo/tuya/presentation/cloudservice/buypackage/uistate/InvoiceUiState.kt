/*
 * Represents invoice screen states: loading, a loaded DataInvoice response, or an error whose
 * message and code are both nullable.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate

import com.cyrezo.indihomesmart.common.data.source.remote.response.DataInvoice

sealed class InvoiceUiState {
    object ShowLoading: InvoiceUiState()
    data class ShowInvoice(val data: DataInvoice): InvoiceUiState()
    data class CommonError(val errorMessage: String?, val errorCode: Int?): InvoiceUiState()
}
