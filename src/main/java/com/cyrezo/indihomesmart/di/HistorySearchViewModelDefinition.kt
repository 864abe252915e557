/*
 * Builds a HistorySearchViewModel for Koin; its single use case is resolved from the scope, with
 * the type inferred from the constructor parameter.
 */
package com.cyrezo.indihomesmart.di

import com.cyrezo.indihomesmart.ui.buyDevice.HistorySearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val HistorySearchViewModelDefinition: Scope.(ParametersHolder) -> HistorySearchViewModel = { _ ->
    HistorySearchViewModel(
        useCase = get()
    )
}
