/*
 * Models three states for loading a DataDetailInvoiceEazyCamDomain: in progress, failed with a
 * nullable message, or finished with a nullable result.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.domain.model.DataDetailInvoiceEazyCamDomain

sealed class DetailInvoiceEazyCamUiState{
    object ShowLoading : DetailInvoiceEazyCamUiState()
    data class ShowError(val message: String?) : DetailInvoiceEazyCamUiState()
    data class ShowData(val data: DataDetailInvoiceEazyCamDomain?) :
        DetailInvoiceEazyCamUiState()
}
