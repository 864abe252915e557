/*
 * Builds a CameraToolViewModel for Koin, pulling both dependencies from the scope and ignoring any
 * injection parameters.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.domain.usecase.permission.PermissionUseCase
import com.cyrezo.tuya.domain.repository.ICameraControlRepository
import com.cyrezo.tuya.presentation.devices.smartcamera.control.tool.CameraToolViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CameraToolViewModelDefinition : Function2<Scope, ParametersHolder, CameraToolViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CameraToolViewModel {
        // Order here is repository then permission use case, the reverse of the speak view model's
        // argument order; keep it matched to this constructor.
        return CameraToolViewModel(
            scope.get<ICameraControlRepository>(),
            scope.get<PermissionUseCase>()
        )
    }
}
