/*
 * Forwards Resource results for a list of cloud orders into the view model's _orderEazyCamUiState
 * as ShowLoading, OnError or OnSuccess. It writes the same flow as GetOrderEazyCamCollector with
 * identical mapping, so the screen observing that flow cannot tell which collector produced a
 * state.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.OrderEazyCamDomain
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal class GetOrderCloudEazyCamCollector(
    private val viewModel: EazyCamViewModel
) : FlowCollector<Resource<List<OrderEazyCamDomain>>> {
    override suspend fun emit(value: Resource<List<OrderEazyCamDomain>>) {
        when (value) {
            is Resource.Loading -> {
                viewModel._orderEazyCamUiState.emit(OrderEazyCamUiState.ShowLoading)
            }

            is Resource.Error -> {
                viewModel._orderEazyCamUiState.emit(OrderEazyCamUiState.OnError(value.errorMessage))
            }

            is Resource.Success -> {
                viewModel._orderEazyCamUiState.emit(OrderEazyCamUiState.OnSuccess(value.data))
            }
        }
    }
}
