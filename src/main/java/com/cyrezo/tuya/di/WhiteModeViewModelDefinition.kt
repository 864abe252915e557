/*
 * Koin definition for WhiteModeViewModel, which needs no injected dependencies.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.presentation.devices.smartlamp.mode.white.WhiteModeViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both lambda arguments are ignored, because the no-argument constructor is called.
 */
val whiteModeViewModelDefinition:
        Function2<Scope, ParametersHolder, WhiteModeViewModel> = { _, _ ->
    WhiteModeViewModel()
}
