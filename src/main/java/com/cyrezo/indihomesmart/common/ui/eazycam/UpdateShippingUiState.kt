/*
 * A shipping status update can be loading, succeed with shipping data that may be null, or fail
 * with a message that may be null.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.domain.model.ShippingDataDomain

sealed class UpdateShippingUiState {
    object ShowLoading : UpdateShippingUiState()
    data class OnSuccess(val data: ShippingDataDomain?) : UpdateShippingUiState()
    data class OnFailure(val message: String?) : UpdateShippingUiState()
}
