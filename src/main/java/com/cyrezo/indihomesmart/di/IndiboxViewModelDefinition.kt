/*
 * Builds an IndiboxViewModel for Koin, resolving the remote and userData arguments from the scope;
 * each get() infers its type from the parameter.
 */
package com.cyrezo.indihomesmart.di

import com.cyrezo.indihomesmart.ui.profile.indibox.IndiboxViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val IndiboxViewModelDefinition: Scope.(ParametersHolder) -> IndiboxViewModel = { _ ->
    IndiboxViewModel(
        remote = get(),
        userData = get()
    )
}
