/*
 * Creates a DeviceTimerViewModel from the concrete TuyaDeviceTimerRepository in the Koin scope, so
 * a definition resolvable under that class itself, not an interface, is required.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.data.repository.TuyaDeviceTimerRepository
import com.cyrezo.tuya.presentation.schedule.timer.DeviceTimerViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceTimerViewModelDefinition : Function2<Scope, ParametersHolder, DeviceTimerViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceTimerViewModel {
        return DeviceTimerViewModel(
            scope.get<TuyaDeviceTimerRepository>()
        )
    }
}
