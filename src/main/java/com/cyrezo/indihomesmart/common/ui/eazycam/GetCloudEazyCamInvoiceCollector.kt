/*
 * Maps each Resource result of a cloud service invoice request onto CloudEazyCamServiceUiState and
 * emits it into the view model's _cloudEazyCamServiceUiState. The screen observing that flow then
 * sees the loading, error and list states in the order the source flow produced them.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.CloudServiceDataDomain
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal class GetCloudEazyCamInvoiceCollector(
    private val viewModel: EazyCamViewModel
) : FlowCollector<Resource<List<CloudServiceDataDomain>>> {
    override suspend fun emit(value: Resource<List<CloudServiceDataDomain>>) {
        when (value) {
            is Resource.Loading -> {
                viewModel._cloudEazyCamServiceUiState.emit(CloudEazyCamServiceUiState.ShowLoading)
            }

            is Resource.Error -> {
                viewModel._cloudEazyCamServiceUiState.emit(
                    CloudEazyCamServiceUiState.ShowError(
                        value.errorMessage
                    )
                )
            }

            is Resource.Success -> {
                // The list is handed on as received, so an empty list still becomes ShowData.
                viewModel._cloudEazyCamServiceUiState.emit(CloudEazyCamServiceUiState.ShowData(value.data))
            }
        }
    }
}
