/*
 * Builds the lamp control use case by wrapping the lamp control repository, so callers depend on
 * the use case type alone.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.domain.repository.ILampControlRepository
import com.cyrezo.tuya.domain.usecase.lampcontrol.LampControlInteractor
import com.cyrezo.tuya.domain.usecase.lampcontrol.LampControlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LampControlUseCaseProvider : Function2<Scope, ParametersHolder, LampControlUseCase> {
    /**
     * The repository is resolved through its interface binding, so it must be registered under
     * that interface type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = LampControlInteractor(
        scope.get<ILampControlRepository>()
    )
}
