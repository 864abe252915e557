/*
 * Turns each device Resource from ShopViewModel.getDevices into a BuyDeviceUiState, saves it as
 * productState and emits it, resetting isLoadedUiState on errors.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceResponse

import kotlinx.coroutines.flow.FlowCollector

internal class DevicesCollector(private val model: ShopViewModel) : FlowCollector<Resource<DeviceResponse>> {

    override suspend fun emit(value: Resource<DeviceResponse>) {
        val uiState = when (value) {
            is Resource.Loading -> BuyDeviceUiState.ShowLoading
            is Resource.Success -> value.data?.let {
                BuyDeviceUiState.ShowDevices(it)
            }
            is Resource.Error -> {
                model.isLoadedUiState = false
                // Code 404 becomes StoresNotFound and any other code CommonError; a null message
                // becomes an empty string.
                when(value.errorCode) {
                    404 -> {
                        BuyDeviceUiState.StoresNotFound(value.errorMessage ?: "")
                    }
                    else -> {
                        BuyDeviceUiState.CommonError(value.errorMessage ?: "")
                    }
                }
            }

        }
        uiState?.let {
            model.productState = uiState
            model._buyDeviceUIState.emit(uiState)
            // Also reached on the Error path, so the false set above lasts only while the emit
            // suspends.
            model.isLoadedUiState = true
        }
    }
}
