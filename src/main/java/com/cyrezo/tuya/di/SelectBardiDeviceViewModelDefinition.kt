/*
 * Builds a SelectBardiDeviceViewModel with a DeviceUseCase taken from the Koin scope; nothing from
 * the ParametersHolder is used, and a new view model is returned per call.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import com.cyrezo.tuya.presentation.adddevice.select.SelectBardiDeviceViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectBardiDeviceViewModelDefinition : Function2<Scope, ParametersHolder, SelectBardiDeviceViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectBardiDeviceViewModel {
        return SelectBardiDeviceViewModel(
            scope.get<DeviceUseCase>()
        )
    }
}
