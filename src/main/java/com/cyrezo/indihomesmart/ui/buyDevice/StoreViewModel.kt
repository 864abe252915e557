/*
 * Gets store and provider data from BuyDeviceUseCase and republishes each Resource as a
 * screen-specific UI state on two hot SharedFlows. getStores and getProvider each collect a
 * use-case flow inside viewModelScope: Loading, Success and Error results become states, and a
 * Success with null data emits nothing. Only store results update analyticsErrorMessage. onCleared
 * reads that message and analyticsStartTime to log one "open_store_page" event when the ViewModel
 * is destroyed.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.buyDevice.BuyDeviceUseCase
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class StoreViewModel(
    val useCase: BuyDeviceUseCase,
    private val analyticsHelper: AnalyticsHelper,
) : ViewModel() {

    /**
     * Holds the running getStores collection so that a new query can cancel it.
     */
    private var job: Job? = null

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the value.
     * If nothing is collecting, the value is dropped, so the UI must subscribe before it calls
     * getStores.
     */
    private val _buyDeviceUIState = MutableSharedFlow<BuyDeviceUiState>(replay = 0, extraBufferCapacity = 0)
    val buyDeviceUIState: SharedFlow<BuyDeviceUiState> = _buyDeviceUIState

    /**
     * Set when the ViewModel is built and left public so callers can reset it. onCleared measures
     * the logged duration from this value.
     */
    var analyticsStartTime = System.currentTimeMillis()
    /**
     * Holds the outcome of the last store request. It stays "OK" until a store Error arrives, and
     * a later Success sets it back to "OK".
     */
    private var analyticsErrorMessage = "OK"

    fun getStores(store: String) {
        // Cancelling first stops an older query from emitting stale results after the newer one.
        job?.cancel()
        job = viewModelScope.launch {
            useCase.getStores(store).collect {
                (
                    when (it) {
                        is Resource.Loading -> {
                            BuyDeviceUiState.ShowLoading
                        }
                        is Resource.Success -> {
                            analyticsErrorMessage = "OK"
                            // If Success carries null data, this branch yields null and the ?.let
                            // below skips the emit.
                            it.data?.let { products ->
                                BuyDeviceUiState.ShowStores(products)
                            }
                        }
                        is Resource.Error -> {
                            // Analytics and UI fall back differently when the message is null. For
                            // example, a 500 error with no message is logged as "Unknown Error",
                            // but the CommonError state gets "".
                            analyticsErrorMessage = it.errorMessage ?: "Unknown Error"
                            when (it.errorCode) {
                                404 -> BuyDeviceUiState.StoresNotFound(it.errorMessage ?: "")
                                else -> BuyDeviceUiState.CommonError(it.errorMessage ?: "")
                            }
                        }
                    }
                    )?.let { output ->
                    _buyDeviceUIState.emit(output)
                }
            }
        }
    }
    /**
     * Uses the same no-replay, no-buffer setup as the store flow, so providers emitted before a
     * collector subscribes are lost.
     */
    private val _providerUiState = MutableSharedFlow<ProviderUiState>(replay = 0, extraBufferCapacity = 0)
    val providerUiState: SharedFlow<ProviderUiState> = _providerUiState

    /**
     * Returns the launched Job. It does not cancel an earlier provider collection, so repeated
     * calls run in parallel, and provider errors never touch analyticsErrorMessage.
     */
    fun getProvider() = viewModelScope.launch {
        useCase.getProvider().collect {
            (
                when (it) {
                    is Resource.Loading -> {
                        ProviderUiState.ShowLoading
                    }
                    is Resource.Success -> {
                        it.data?.let { providers ->
                            ProviderUiState.ShowProviders(providers)
                        }
                    }
                    is Resource.Error -> {
                        when (it.errorCode) {
                            404 -> ProviderUiState.StoresNotFound(it.errorMessage ?: "")
                            else -> ProviderUiState.CommonError(it.errorMessage ?: "")
                        }
                    }
                }
                )?.let { output ->
                _providerUiState.emit(output)
            }
        }
    }

    override fun onCleared() {
        // success is 1 only if the last store outcome was "OK". The message then carries the error
        // text from analyticsErrorMessage.
        analyticsHelper.trackEventAnalytics(
            "open_store_page",
            EventProperties(
                success = if (analyticsErrorMessage == "OK") 1 else 0,
                duration = this.analyticsDurationInSeconds(analyticsStartTime),
                message = if (analyticsErrorMessage == "OK") "OK" else analyticsErrorMessage
            )
        )
        super.onCleared()
    }
}
