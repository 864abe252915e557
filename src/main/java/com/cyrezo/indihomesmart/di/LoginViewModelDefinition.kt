/*
 * Builds a LoginViewModel for Koin from a scoped use case and analytics helper, ignoring any
 * parameters supplied at injection.
 */
package com.cyrezo.indihomesmart.di

import com.cyrezo.indihomesmart.ui.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LoginViewModelDefinition: Scope.(ParametersHolder) -> LoginViewModel = { _ ->
    LoginViewModel(
        useCase = get(),
        analyticsHelper = get()
    )
}
