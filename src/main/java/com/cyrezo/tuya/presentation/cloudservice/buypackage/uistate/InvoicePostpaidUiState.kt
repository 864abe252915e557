/*
 * Represents postpaid invoice screen states, holding a domain model instead of a raw response.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate

import com.cyrezo.indihomesmart.common.domain.model.DataInvoiceDomain

sealed class InvoicePostpaidUiState {
    object ShowLoading: InvoicePostpaidUiState()
    data class ShowData(val data: DataInvoiceDomain): InvoicePostpaidUiState()
    /**
     * The message and the code may each be null.
     */
    data class CommonError(val errorMessage: String?, val errorCode: Int?): InvoicePostpaidUiState()
}
