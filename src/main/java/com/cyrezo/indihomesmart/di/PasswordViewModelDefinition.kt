/*
 * Builds a PasswordViewModel for Koin; its use case is fetched from the scope by type, and
 * parameters are ignored.
 */
package com.cyrezo.indihomesmart.di

import com.cyrezo.indihomesmart.ui.password.PasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PasswordViewModelDefinition: Scope.(ParametersHolder) -> PasswordViewModel = { _ ->
    PasswordViewModel(
        useCase = get()
    )
}
