/*
 * Builds a DeviceViewModel for Koin, pulling the use case and analytics helper from the scope by
 * their parameter types.
 */
package com.cyrezo.indihomesmart.di

import com.cyrezo.indihomesmart.ui.buyDevice.DeviceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DeviceViewModelDefinition: Scope.(ParametersHolder) -> DeviceViewModel = { _ ->
    DeviceViewModel(
        useCase = get(),
        analyticsHelper = get()
    )
}
