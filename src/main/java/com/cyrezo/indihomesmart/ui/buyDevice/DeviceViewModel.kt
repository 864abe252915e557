/*
 * Turns the buy-device use case's Resource flows into UI states and publishes them on two shared
 * flows: one for the devices of a store and one for providers. getDevices cancels any device
 * request still running before it starts a new one. It also caches the last state it emitted, so
 * emitSavedData can send that state again to a screen that starts collecting later. getProvider
 * hands its Job back to the caller. When the view model is cleared, an analytics event reports how
 * long the store page was open.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProviderResponse
import com.cyrezo.indihomesmart.common.domain.usecase.buyDevice.BuyDeviceUseCase
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class DeviceViewModel(
    private val useCase: BuyDeviceUseCase,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {
    /**
     * Last device state emitted by getDevices. It stays null until a non-null state arrives, and
     * while it is null emitSavedData emits nothing.
     */
    private var state: BuyDeviceUiState? = null
    /**
     * Created with no replay and no buffer, so a value emitted while nothing collects is lost; the
     * cached state covers that gap.
     */
    private val _buyDeviceUIState: MutableSharedFlow<BuyDeviceUiState> = MutableSharedFlow()
    val buyDeviceUIState: SharedFlow<BuyDeviceUiState>
        get() = _buyDeviceUIState
    private val _providerUiState: MutableSharedFlow<ProviderUiState> = MutableSharedFlow()
    val providerUiState: SharedFlow<ProviderUiState>
        get() = _providerUiState

    /**
     * Holds the running device request so the next getDevices call can cancel it, which keeps
     * results for an older store from arriving after those for a newer one.
     */
    private var job: Job? = null
    /**
     * Set to true after each state getDevices emits, error states included.
     */
    var isLoadedUiState: Boolean = false
    /**
     * Taken when the view model is created and public, so callers can reset it; onCleared measures
     * the page duration from this value.
     */
    var analyticsStartTime: Long = System.currentTimeMillis()

    fun emitSavedData() {
        viewModelScope.launch {
            state?.let {
                _buyDeviceUIState.emit(it)
            }
        }
    }

    fun getDevices(store: String) {
        // Cancelling first means only one store's device flow is collected at a time.
        job?.cancel()
        job = viewModelScope.launch {
            useCase.getDevices(store).collect { it ->
                val state = when (it) {
                    is Resource.Loading -> {
                        BuyDeviceUiState.ShowLoading
                    }
                    is Resource.Success -> {
                        // A success with null data maps to null, so nothing is cached or emitted
                        // for it.
                        it.data?.let { data -> BuyDeviceUiState.ShowDevices(data) }
                    }
                    is Resource.Error -> {
                        isLoadedUiState = false
                        // A null message becomes an empty string, so the error states always get a
                        // non-null text.
                        val errorMessage = it.errorMessage ?: ""
                        val errorCode = it.errorCode
                        // A 404 means no store was found; anything else is a generic error
                        if (errorCode == 404) {
                            BuyDeviceUiState.StoresNotFound(errorMessage)
                        } else {
                            BuyDeviceUiState.CommonError(errorMessage)
                        }
                    }
                }
                // Each Loading and Error result produces a state and passes here, as does a
                // Success with data; for example, a 404 error is cached as StoresNotFound,
                // emitted, and then isLoadedUiState is set to true.
                state?.let {
                    this@DeviceViewModel.state = state
                    _buyDeviceUIState.emit(it)
                    isLoadedUiState = true
                }
            }
        }
    }

    /**
     * Earlier provider requests are not cancelled here; the returned Job is the only handle for
     * stopping this one.
     */
    fun getProvider(): Job {
        return viewModelScope.launch {
            useCase.getProvider().collect { it ->
                val ui = when (it) {
                    is Resource.Loading -> {
                        ProviderUiState.ShowLoading
                    }
                    is Resource.Success -> {
                        it.data?.let { ui -> ProviderUiState.ShowProviders(ui) }
                    }
                    is Resource.Error -> {
                        val errorMessage = it.errorMessage ?: ""
                        // A null code becomes 0, which falls through to CommonError.
                        val errorCode = it.errorCode ?: 0
                        if (errorCode == 404) {
                            ProviderUiState.StoresNotFound(errorMessage)
                        } else {
                            ProviderUiState.CommonError(errorMessage)
                        }
                    }
                }
                ui?.let {
                    _providerUiState.emit(it)
                }
            }
        }
    }

    override fun onCleared() {
        // Reports a count of 1, the whole seconds since analyticsStartTime, and the status "OK".
        analyticsHelper.trackEventAnalytics(
            "open_store_page",
            EventProperties(
                1,
                analyticsDurationInSeconds(analyticsStartTime),
                "OK"
            )
        )
        // The event is sent before the superclass clears the view model.
        super.onCleared()
    }

}
