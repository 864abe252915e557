/*
 * Relays a stream of Resource results for a cloud invoice detail into the view model's
 * _detailInvoiceCloudEazyCaUiState, one DetailInvoiceCloudEazyCaUiState per incoming value. The
 * collector keeps no state of its own beyond the view model reference, so one instance can serve
 * repeated collections.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.DataDetailCloudEazyCamDomain
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal class GetDetailInvoiceCloudEazyCamCollector(
    private val viewModel: EazyCamViewModel
) : FlowCollector<Resource<DataDetailCloudEazyCamDomain>> {
    override suspend fun emit(value: Resource<DataDetailCloudEazyCamDomain>) {
        // Because emit suspends until the view model's emit returns, the upstream flow does not
        // produce its next value before the previous state has been handed on.
        when (value) {
            is Resource.Loading -> {
                viewModel._detailInvoiceCloudEazyCaUiState.emit(
                    DetailInvoiceCloudEazyCaUiState.ShowLoading
                )
            }

            is Resource.Error -> {
                viewModel._detailInvoiceCloudEazyCaUiState.emit(
                    DetailInvoiceCloudEazyCaUiState.ShowError(
                        value.errorMessage
                    )
                )
            }

            is Resource.Success -> {
                viewModel._detailInvoiceCloudEazyCaUiState.emit(
                    DetailInvoiceCloudEazyCaUiState.ShowData(
                        value.data
                    )
                )
            }
        }
    }
}
