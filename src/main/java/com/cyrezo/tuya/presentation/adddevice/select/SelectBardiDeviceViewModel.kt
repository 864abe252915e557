/*
 * Exposes the brand's device categories from the device use case as a state flow tied to the view
 * model scope, for the device selection screen.
 */
package com.cyrezo.tuya.presentation.adddevice.select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.BrandType
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

internal class SelectBardiDeviceViewModel(
    private val useCase: DeviceUseCase,
) : ViewModel() {

    /**
     * Each call builds a new StateFlow that starts as Loading and keeps its upstream alive for
     * 5000 ms after the last collector leaves.
     */
    fun getDevices(brandType: BrandType): StateFlow<Resource<List<DeviceData>>> =
        useCase.getBrandCategories(brandType)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Resource.Loading())
}
