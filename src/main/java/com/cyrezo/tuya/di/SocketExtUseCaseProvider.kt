/*
 * Builds the socket extension use case on top of the device control repository, the same
 * repository type the device control use case resolves.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.domain.repository.IDeviceControlRepository
import com.cyrezo.tuya.domain.usecase.socketext.SocketExtInteractor
import com.cyrezo.tuya.domain.usecase.socketext.SocketExtUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SocketExtUseCaseProvider : Function2<Scope, ParametersHolder, SocketExtUseCase> {
    /**
     * The interface type argument picks which binding is resolved; the parameters passed in are
     * ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = SocketExtInteractor(
        scope.get<IDeviceControlRepository>()
    )
}
