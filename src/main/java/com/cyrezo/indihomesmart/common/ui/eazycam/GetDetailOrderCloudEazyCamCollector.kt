/*
 * Feeds the result stream of a cloud order detail request into the view model's
 * _detailOrderCloudEazyCamUiState, translating Loading to ShowLoading, Error to OnError and
 * Success to OnSuccess. Values are relayed one by one in arrival order, and each call to emit
 * finishes only after the view model's emit has returned.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.DetailCloudEazyCamDataDomain
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal class GetDetailOrderCloudEazyCamCollector(
    private val viewModel: EazyCamViewModel
) : FlowCollector<Resource<DetailCloudEazyCamDataDomain>> {
    override suspend fun emit(value: Resource<DetailCloudEazyCamDataDomain>) {
        when (value) {
            is Resource.Loading -> {
                viewModel._detailOrderCloudEazyCamUiState.emit(DetailOrderCloudEazyCamUiState.ShowLoading)
            }

            is Resource.Error -> {
                viewModel._detailOrderCloudEazyCamUiState.emit(
                    DetailOrderCloudEazyCamUiState.OnError(
                        value.errorMessage
                    )
                )
            }

            is Resource.Success -> {
                // The domain object is passed through unchanged; no mapping happens in this
                // collector.
                viewModel._detailOrderCloudEazyCamUiState.emit(
                    DetailOrderCloudEazyCamUiState.OnSuccess(
                        value.data
                    )
                )
            }
        }
    }
}
