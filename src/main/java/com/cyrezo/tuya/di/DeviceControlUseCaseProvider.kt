/*
 * Builds the device control use case by wrapping the device control repository, so callers depend
 * on the use case type rather than its implementation.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.domain.repository.IDeviceControlRepository
import com.cyrezo.tuya.domain.usecase.devicecontrol.DeviceControlInteractor
import com.cyrezo.tuya.domain.usecase.devicecontrol.DeviceControlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceControlUseCaseProvider : Function2<Scope, ParametersHolder, DeviceControlUseCase> {
    /**
     * The explicit type argument resolves the interface binding, so the repository must be
     * registered under that interface.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = DeviceControlInteractor(
        scope.get<IDeviceControlRepository>()
    )
}
