/*
 * Turns each Resource<Boolean> result of cloud activation into an ActivationCloudEazyCamUiState
 * and pushes it onto the view model's _activationCloudEazyCamUiState. An instance is passed to a
 * flow's collect, which calls emit once per value, in order.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.ui.ipc.ActivationCloudEazyCamUiState
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal class ActivateCloudEazyCamCollector(
    private val viewModel: EazyCamViewModel
) : FlowCollector<Resource<Boolean>> {
    override suspend fun emit(value: Resource<Boolean>) {
        when (value) {
            is Resource.Loading -> {
                viewModel._activationCloudEazyCamUiState.emit(ActivationCloudEazyCamUiState.ShowLoading)
            }

            is Resource.Error -> {
                // Only the error message is passed on; the error code from the same Error is not
                // forwarded.
                viewModel._activationCloudEazyCamUiState.emit(ActivationCloudEazyCamUiState.OnError(message = value.errorMessage))
            }

            is Resource.Success -> {
                viewModel._activationCloudEazyCamUiState.emit(ActivationCloudEazyCamUiState.OnSuccess(value.data))
            }
        }
    }
}
