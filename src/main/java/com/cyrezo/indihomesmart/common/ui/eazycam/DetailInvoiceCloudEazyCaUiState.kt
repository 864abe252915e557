/*
 * Models three states for loading a DataDetailCloudEazyCamDomain: in progress, failed with a
 * nullable message, or finished with a nullable result.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.domain.model.DataDetailCloudEazyCamDomain

sealed class DetailInvoiceCloudEazyCaUiState{
    object ShowLoading : DetailInvoiceCloudEazyCaUiState()
    data class ShowError(val message: String?) : DetailInvoiceCloudEazyCaUiState()
    data class ShowData(val data: DataDetailCloudEazyCamDomain?) :
        DetailInvoiceCloudEazyCaUiState()
}
