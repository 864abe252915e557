/*
 * Builds a ProfileViewModel for Koin from four use cases resolved by type; a missing definition
 * for any one makes get() throw during construction.
 */
package com.cyrezo.indihomesmart.di

import com.cyrezo.indihomesmart.ui.profile.ProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProfileViewModelDefinition: Scope.(ParametersHolder) -> ProfileViewModel = { _ ->
    ProfileViewModel(
        userUseCase = get(),
        tuyaUserUseCase = get(),
        tuyaHomeUseCase = get(),
        deviceUseCase = get()
    )
}
