/*
 * Builds a StoreDetailViewModel for Koin from one use case resolved in the scope; any supplied
 * parameters are discarded.
 */
package com.cyrezo.indihomesmart.di

import com.cyrezo.indihomesmart.ui.buyDevice.StoreDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val StoreDetailViewModelDefinition: Scope.(ParametersHolder) -> StoreDetailViewModel = { _ ->
    StoreDetailViewModel(
        useCase = get()
    )
}
