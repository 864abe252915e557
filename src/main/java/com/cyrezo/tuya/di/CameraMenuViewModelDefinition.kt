/*
 * Creates a CameraMenuViewModel from the ICameraControlRepository found in the Koin scope;
 * injection parameters go unused, and resolution fails if no repository definition is registered.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.domain.repository.ICameraControlRepository
import com.cyrezo.tuya.presentation.devices.smartcamera.control.menu.CameraMenuViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CameraMenuViewModelDefinition : Function2<Scope, ParametersHolder, CameraMenuViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CameraMenuViewModel {
        return CameraMenuViewModel(
            scope.get<ICameraControlRepository>()
        )
    }
}
