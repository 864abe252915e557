/*
 * Maps Resource results for the list of inactive cloud entries onto UnActiveCloudUiState and
 * pushes each into the view model's _unActiveCloudUiState. Every incoming value produces exactly
 * one state, in the order received.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.DataUnActiveCloudDomain
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal class GetUnActiveCloudCollector(
    private val viewModel: EazyCamViewModel
) : FlowCollector<Resource<List<DataUnActiveCloudDomain>>> {
    override suspend fun emit(value: Resource<List<DataUnActiveCloudDomain>>) {
        when (value) {
            is Resource.Loading -> {
                viewModel._unActiveCloudUiState.emit(UnActiveCloudUiState.ShowLoading)
            }

            is Resource.Error -> {
                // The error code is not forwarded; only the message reaches ShowError.
                viewModel._unActiveCloudUiState.emit(UnActiveCloudUiState.ShowError(value.errorMessage))
            }

            is Resource.Success -> {
                viewModel._unActiveCloudUiState.emit(UnActiveCloudUiState.ShowData(value.data))
            }
        }
    }
}
