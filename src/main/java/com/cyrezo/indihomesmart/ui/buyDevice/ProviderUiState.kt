/*
 * These are the screen states for loading providers: a loading marker, a loaded ProviderResponse,
 * and two error states that each carry a message.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import com.cyrezo.indihomesmart.common.data.source.remote.response.ProviderResponse

sealed class ProviderUiState {
    object ShowLoading : ProviderUiState()
    data class ShowProviders(val response: ProviderResponse) : ProviderUiState()
    data class CommonError(val errorMessage: String) : ProviderUiState()
    data class StoresNotFound(val errorMessage: String) : ProviderUiState()
}
