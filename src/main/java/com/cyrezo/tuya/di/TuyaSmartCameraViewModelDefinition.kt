/*
 * Builds a TuyaSmartCameraViewModel from the ICameraControlRepository in the Koin scope, the same
 * single dependency the camera direction and menu view models take; parameters are unused.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.domain.repository.ICameraControlRepository
import com.cyrezo.tuya.presentation.devices.smartcamera.TuyaSmartCameraViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TuyaSmartCameraViewModelDefinition : Function2<Scope, ParametersHolder, TuyaSmartCameraViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TuyaSmartCameraViewModel {
        return TuyaSmartCameraViewModel(
            scope.get<ICameraControlRepository>()
        )
    }
}
