/*
 * Builds a StoreViewModel for Koin; the use case and analytics helper come from get(), which
 * throws if either type has no definition.
 */
package com.cyrezo.indihomesmart.di

import com.cyrezo.indihomesmart.ui.buyDevice.StoreViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val StoreViewModelDefinition: Scope.(ParametersHolder) -> StoreViewModel = { _ ->
    StoreViewModel(
        useCase = get(),
        analyticsHelper = get()
    )
}
