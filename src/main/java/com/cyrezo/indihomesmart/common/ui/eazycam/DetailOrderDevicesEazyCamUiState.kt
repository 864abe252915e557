/*
 * Models three states for loading a DetailInvoiceDeviceEazyCamDataDomain: ShowLoading, OnError
 * with a nullable message, and OnSuccess with a nullable result.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.domain.model.DetailInvoiceDeviceEazyCamDataDomain

sealed class DetailOrderDevicesEazyCamUiState{
    object ShowLoading : DetailOrderDevicesEazyCamUiState()
    data class OnError(val message: String?) : DetailOrderDevicesEazyCamUiState()
    data class OnSuccess(val data: DetailInvoiceDeviceEazyCamDataDomain?) :
        DetailOrderDevicesEazyCamUiState()
}
