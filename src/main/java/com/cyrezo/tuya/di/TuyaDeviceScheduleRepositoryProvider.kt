/*
 * Builds the device schedule repository implementation for Koin from three dependencies taken from
 * the scope.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.data.repository.TuyaDeviceScheduleRepository
import com.cyrezo.tuya.data.repository.TuyaDeviceScheduleRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TuyaDeviceScheduleRepositoryProvider : Function2<Scope, ParametersHolder, TuyaDeviceScheduleRepository> {
    /**
     * Each dependency is matched by its constructor parameter type, and resolution fails if any of
     * them is unregistered.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = TuyaDeviceScheduleRepositoryImpl(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
