/*
 * Supplies a TuyaScheduleViewModel built on the concrete TuyaDeviceScheduleRepository resolved
 * from the Koin scope, so a definition for that exact class is required; injection parameters are
 * ignored.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.data.repository.TuyaDeviceScheduleRepository
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TuyaScheduleViewModelDefinition : Function2<Scope, ParametersHolder, TuyaScheduleViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TuyaScheduleViewModel {
        return TuyaScheduleViewModel(
            scope.get<TuyaDeviceScheduleRepository>()
        )
    }
}
