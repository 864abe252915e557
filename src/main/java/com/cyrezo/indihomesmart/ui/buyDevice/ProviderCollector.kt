/*
 * Turns each provider Resource into a ProviderUiState and emits it on ShopViewModel's provider
 * flow, with the same 404 and null-data handling as the device collector but without saving the
 * state or touching isLoadedUiState.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProviderResponse

import kotlinx.coroutines.flow.FlowCollector

internal class ProviderCollector(private val model: ShopViewModel) : FlowCollector<Resource<ProviderResponse>> {

    override suspend fun emit(value: Resource<ProviderResponse>) {
        val uiState = when (value) {
            is Resource.Loading -> ProviderUiState.ShowLoading
            is Resource.Success -> value.data?.let {
                ProviderUiState.ShowProviders(it)
            }
            is Resource.Error -> {
                when(value.errorCode) {
                    404 -> {
                        ProviderUiState.StoresNotFound(value.errorMessage ?: "")
                    }
                    else -> {
                        ProviderUiState.CommonError(value.errorMessage ?: "")
                    }
                }
            }

        }
        // Null only for a Success carrying no data, and that event is dropped.
        uiState?.let { model._providerUiState.emit(it) }
    }
}
