/*
 * States the buy-device pages render: loading, a loaded store or device response, a general error,
 * or a no-stores message. Being sealed, a when over these needs no else branch.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.StoreResponse

sealed class BuyDeviceUiState {
    object ShowLoading : BuyDeviceUiState()

    data class ShowStores(val response: StoreResponse) : BuyDeviceUiState()

    data class ShowDevices(val response: DeviceResponse) : BuyDeviceUiState()

    data class CommonError(val errorMessage: String) : BuyDeviceUiState()

    data class StoresNotFound(val errorMessage: String) : BuyDeviceUiState()
}
