/*
 * Builds a CameraDirectionViewModel for Koin by resolving its single camera control repository
 * from the given scope; the ParametersHolder is ignored, so callers cannot pass values in at
 * injection time.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.domain.repository.ICameraControlRepository
import com.cyrezo.tuya.presentation.devices.smartcamera.control.direction.CameraDirectionViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CameraDirectionViewModelDefinition : Function2<Scope, ParametersHolder, CameraDirectionViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CameraDirectionViewModel {
        return CameraDirectionViewModel(
            scope.get<ICameraControlRepository>()
        )
    }
}
