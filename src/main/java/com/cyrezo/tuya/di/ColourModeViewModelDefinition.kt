/*
 * Produces a ColourModeViewModel with no dependencies, so neither the scope nor the parameters are
 * read; each invoke returns a fresh instance.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.presentation.devices.smartlamp.mode.colour.ColourModeViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ColourModeViewModelDefinition : Function2<Scope, ParametersHolder, ColourModeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ColourModeViewModel {
        return ColourModeViewModel()
    }
}
