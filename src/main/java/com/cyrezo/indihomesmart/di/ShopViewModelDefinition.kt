/*
 * Builds a ShopViewModel for Koin, looking up its use case and analytics helper in the scope by
 * type.
 */
package com.cyrezo.indihomesmart.di

import com.cyrezo.indihomesmart.ui.buyDevice.ShopViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ShopViewModelDefinition: Scope.(ParametersHolder) -> ShopViewModel = { _ ->
    ShopViewModel(
        useCase = get(),
        analyticsHelper = get()
    )
}
