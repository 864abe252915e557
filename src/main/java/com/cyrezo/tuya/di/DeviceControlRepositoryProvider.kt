/*
 * Builds the device control repository for Koin from three dependencies taken from the scope.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.data.repository.DeviceControlRepository
import com.cyrezo.tuya.domain.repository.IDeviceControlRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceControlRepositoryProvider :
    Function2<Scope, ParametersHolder, IDeviceControlRepository> {
    /**
     * Each dependency is looked up by its constructor parameter type, so resolution fails if any
     * is unregistered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = DeviceControlRepository(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
