/*
 * Builds a DetailDeviceViewModel for Koin; both arguments come from the scope by type, so each
 * needs a matching definition or get() throws.
 */
package com.cyrezo.indihomesmart.di

import com.cyrezo.indihomesmart.ui.buyDevice.DetailDeviceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DetailDeviceViewModelDefinition: Scope.(ParametersHolder) -> DetailDeviceViewModel = { _ ->
    DetailDeviceViewModel(
        useCase = get(),
        analyticsHelper = get()
    )
}
