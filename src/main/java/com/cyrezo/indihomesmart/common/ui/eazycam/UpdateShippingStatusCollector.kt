/*
 * Turns each Resource value from a shipping-update flow into the matching UpdateShippingUiState
 * and pushes it into the view model's _updateShippingUiState. Passing it to a flow's collect runs
 * emit once for each upstream value, in order, inside the collecting coroutine.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.ShippingDataDomain
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateShippingStatusCollector constructor(
    private val viewModel: EazyCamViewModel,
) : FlowCollector<Resource<ShippingDataDomain>> {
    /**
     * Suspends for as long as _updateShippingUiState.emit suspends, so a slow receiver also holds
     * back the upstream flow.
     */
    override suspend fun emit(value: Resource<ShippingDataDomain>) {
        when (value) {
            is Resource.Loading -> {
                viewModel._updateShippingUiState.emit(
                    UpdateShippingUiState.ShowLoading
                )
            }
            is Resource.Success -> {
                // OnSuccess accepts null data, so the UI has to handle a success that has no
                // shipping data.
                viewModel._updateShippingUiState.emit(
                    UpdateShippingUiState.OnSuccess(
                        data = value.data
                    )
                )
            }
            is Resource.Error -> {
                viewModel._updateShippingUiState.emit(
                    UpdateShippingUiState.OnFailure(
                        message = value.errorMessage
                    )
                )
            }
        }
    }
}
