/*
 * Builds a NewTuyaSmartCameraViewModel for Koin, resolving the camera control repository and the
 * CloudServiceUseCase from the scope in constructor order.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import com.cyrezo.tuya.domain.repository.ICameraControlRepository
import com.cyrezo.tuya.presentation.devices.smartcamera.NewTuyaSmartCameraViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewTuyaSmartCameraViewModelDefinition : Function2<Scope, ParametersHolder, NewTuyaSmartCameraViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NewTuyaSmartCameraViewModel {
        // Both lookups run before construction, so a missing definition for either aborts creation
        // and no view model is returned.
        return NewTuyaSmartCameraViewModel(
            scope.get<ICameraControlRepository>(),
            scope.get<CloudServiceUseCase>()
        )
    }
}
