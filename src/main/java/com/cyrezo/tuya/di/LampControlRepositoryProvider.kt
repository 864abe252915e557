/*
 * Builds the lamp control repository for Koin from three dependencies taken from the scope.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.data.repository.LampControlRepository
import com.cyrezo.tuya.domain.repository.ILampControlRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LampControlRepositoryProvider :
    Function2<Scope, ParametersHolder, ILampControlRepository> {
    /**
     * Each dependency is looked up by its constructor parameter type, so resolution fails if any
     * is unregistered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = LampControlRepository(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
