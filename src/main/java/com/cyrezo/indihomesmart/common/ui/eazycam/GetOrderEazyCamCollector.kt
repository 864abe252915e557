/*
 * Turns order list results into OrderEazyCamUiState and emits them into the view model's
 * _orderEazyCamUiState, mapping Loading to ShowLoading, Error to OnError with the message, and
 * Success to OnSuccess with the list. Its mapping matches GetOrderCloudEazyCamCollector value for
 * value.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.OrderEazyCamDomain
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal class GetOrderEazyCamCollector(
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
