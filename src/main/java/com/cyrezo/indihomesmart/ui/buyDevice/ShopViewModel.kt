/*
 * Holds the shop screen's device, provider and banner flows, launching use-case loads in
 * viewModelScope and feeding each result through a collector that writes back into its internal
 * flows and saved state. The shared flows have no replay, so bannerState and productState keep the
 * latest states for the emitSaved methods to send again.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.indihomesmart.common.domain.usecase.buyDevice.BuyDeviceUseCase
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class ShopViewModel(private val useCase: BuyDeviceUseCase, private val analyticsHelper: AnalyticsHelper) : ViewModel() {

    private var job: Job? = null
    internal val _buyDeviceUIState = MutableSharedFlow<BuyDeviceUiState>()
    val buyDeviceUIState: SharedFlow<BuyDeviceUiState> = _buyDeviceUIState

    internal val _providerUiState = MutableSharedFlow<ProviderUiState>()
    val providerUiState: SharedFlow<ProviderUiState> = _providerUiState

    internal val _banner = MutableSharedFlow<BannerUiState>()
    val banner: Flow<BannerUiState> = _banner

    internal var bannerState: BannerUiState? = null
    internal var productState: BuyDeviceUiState? = null
    var isLoadedUiState = false
    var doneJumpToDetail = false
    var analyticsStartTime = System.currentTimeMillis()

    fun emitSavedProducts() {
        viewModelScope.launch {
            productState?.let { _buyDeviceUIState.emit(it) }
        }
    }

    fun emitSavedBanner() {
        viewModelScope.launch {
            bannerState?.let { _banner.emit(it) }
        }
    }

    fun getDevices(store: String) {
        // Cancels the previous device load so an older store's results cannot arrive after a newer
        // request.
        job?.cancel()
        job = viewModelScope.launch {
            useCase.getDevices(store).collect(DevicesCollector(this@ShopViewModel))
        }
    }

    fun getBanner() {
        // Unlike getDevices, earlier banner loads are not cancelled here.
        viewModelScope.launch {
            useCase.getBanner("toko").collect(BannerCollector(this@ShopViewModel))
        }
    }

    /**
     * Returns the launched Job, so a caller can cancel the provider load.
     */
    fun getProvider() = viewModelScope.launch {
        useCase.getProvider().collect(ProviderCollector(this@ShopViewModel))
    }
}
