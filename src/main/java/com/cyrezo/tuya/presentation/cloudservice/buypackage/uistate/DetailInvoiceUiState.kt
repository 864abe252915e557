/*
 * Represents detail invoice screen states; one applies at a time, since the sealed class limits
 * its subtypes to these three.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate

import com.cyrezo.indihomesmart.common.data.source.remote.response.DataDetailInvoice

sealed class DetailInvoiceUiState {
    object ShowLoading: DetailInvoiceUiState()
    data class ShowDetailInvoice(val data: DataDetailInvoice): DetailInvoiceUiState()
    data class CommonError(val errorMessage: String): DetailInvoiceUiState()
}
