/*
 * Forwards Resource results for a device invoice detail to the view model's
 * _detailInvoiceDeviceEazyCamUiState, turning Loading, Error and Success into the matching
 * DetailInvoiceEazyCamUiState. The view model's field is written directly from here, so its
 * visibility must stay open to this class.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.DataDetailInvoiceEazyCamDomain
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal class GetDetailInvoiceDeviceEazyCamCollector(
    private val viewModel: EazyCamViewModel,
) : FlowCollector<Resource<DataDetailInvoiceEazyCamDomain>> {
    override suspend fun emit(value: Resource<DataDetailInvoiceEazyCamDomain>) {
        when (value) {
            is Resource.Loading -> {
                viewModel._detailInvoiceDeviceEazyCamUiState.emit(
                    DetailInvoiceEazyCamUiState.ShowLoading
                )
            }

            is Resource.Error -> {
                // Only errorMessage reaches the UI state; errorCode from the same Error is not
                // forwarded.
                viewModel._detailInvoiceDeviceEazyCamUiState.emit(
                    DetailInvoiceEazyCamUiState.ShowError(
                        value.errorMessage
                    )
                )
            }

            is Resource.Success -> {
                viewModel._detailInvoiceDeviceEazyCamUiState.emit(
                    DetailInvoiceEazyCamUiState.ShowData(
                        value.data
                    )
                )
            }
        }
    }
}
