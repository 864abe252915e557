/*
 * Builds a RegisterViewModel for Koin, resolving the user use case and analytics helper from the
 * scope and ignoring passed parameters.
 */
package com.cyrezo.indihomesmart.di

import com.cyrezo.indihomesmart.ui.register.RegisterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RegisterViewModelDefinition: Scope.(ParametersHolder) -> RegisterViewModel = { _ ->
    RegisterViewModel(
        userUseCase = get(),
        analyticsHelper = get()
    )
}
