/*
 * Supplies Koin with a RealtimeEnergyViewModel built around an EnergyUseCase from the scope.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.domain.usecase.energy.EnergyUseCase
import com.cyrezo.tuya.presentation.dashboard.realtime.RealtimeEnergyViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolution fails when EnergyUseCase is absent, and runtime parameters have no effect.
 */
val realtimeEnergyViewModelDefinition: Function2<Scope, ParametersHolder, RealtimeEnergyViewModel> = {
        scope, _ ->
    RealtimeEnergyViewModel(scope.get<EnergyUseCase>())
}
