/*
 * Turns the use case's brand flow into a StateFlow that the brand screen collects, starting from a
 * Loading value.
 */
package com.cyrezo.indihomesmart.ui.adddevice.brand

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.BrandType
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class BrandViewModel(
    private val useCase: DeviceUseCase
) : ViewModel() {
    /**
     * WhileSubscribed(5000L) keeps the upstream running for five seconds after the last collector
     * stops, so a quick resubscription reuses it.
     */
    val devices: StateFlow<Resource<List<BrandType>>> =
        useCase.getDeviceBrands().stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = Resource.Loading()
        )
}
