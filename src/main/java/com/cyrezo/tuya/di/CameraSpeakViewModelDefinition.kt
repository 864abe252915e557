/*
 * Supplies Koin with a CameraSpeakViewModel built from a PermissionUseCase and an
 * ICameraControlRepository, both resolved from the scope.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.domain.usecase.permission.PermissionUseCase
import com.cyrezo.tuya.domain.repository.ICameraControlRepository
import com.cyrezo.tuya.presentation.devices.smartcamera.control.speak.CameraSpeakViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CameraSpeakViewModelDefinition : Function2<Scope, ParametersHolder, CameraSpeakViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CameraSpeakViewModel {
        // Arguments are positional, so the permission use case must stay first and the repository
        // second to match the constructor.
        return CameraSpeakViewModel(
            scope.get<PermissionUseCase>(),
            scope.get<ICameraControlRepository>()
        )
    }
}
