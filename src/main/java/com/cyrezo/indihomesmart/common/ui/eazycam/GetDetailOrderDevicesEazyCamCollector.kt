/*
 * Converts Resource results for a devices order detail into DetailOrderDevicesEazyCamUiState and
 * emits them into the view model's _detailOrderDevicesEazyCamUiState. The success state carries
 * the DetailInvoiceDeviceEazyCamDataDomain exactly as received, and each incoming value yields one
 * emitted state in arrival order.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.DetailInvoiceDeviceEazyCamDataDomain
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal class GetDetailOrderDevicesEazyCamCollector(
    private val viewModel: EazyCamViewModel
) : FlowCollector<Resource<DetailInvoiceDeviceEazyCamDataDomain>> {
    override suspend fun emit(value: Resource<DetailInvoiceDeviceEazyCamDataDomain>) {
        when (value) {
            is Resource.Loading -> {
                viewModel._detailOrderDevicesEazyCamUiState.emit(DetailOrderDevicesEazyCamUiState.ShowLoading)
            }

            is Resource.Error -> {
                // Error yields OnError carrying only the message text, without the error code.
                viewModel._detailOrderDevicesEazyCamUiState.emit(
                    DetailOrderDevicesEazyCamUiState.OnError(
                        value.errorMessage
                    )
                )
            }

            is Resource.Success -> {
                viewModel._detailOrderDevicesEazyCamUiState.emit(
                    DetailOrderDevicesEazyCamUiState.OnSuccess(
                        value.data
                    )
                )
            }
        }
    }
}
