/*
 * Builds an EazyCamViewModel for Koin; the ParametersHolder is ignored, so callers cannot pass
 * values, and both arguments come from get().
 */
package com.cyrezo.indihomesmart.di

import com.cyrezo.indihomesmart.common.ui.eazycam.EazyCamViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EazyCamViewModelDefinition: Scope.(ParametersHolder) -> EazyCamViewModel = { _ ->
    EazyCamViewModel(
        useCase = get(),
        analyticsHelper = get()
    )
}
