/*
 * Builds AddTuyaDeviceViewModel from four dependencies resolved in the Scope it is given. The
 * object has the shape of a Koin definition function, so it can be registered directly as the view
 * model's definition.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.repository.ICloudServiceRepository
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.tuya.domain.usecase.devicecontrol.DeviceControlUseCase
import com.cyrezo.tuya.presentation.adddevice.AddTuyaDeviceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TuyaViewModelDefinition : (Scope, ParametersHolder) -> AddTuyaDeviceViewModel {
    private val addTuyaDeviceViewModelFunction: Function2<Scope, ParametersHolder, AddTuyaDeviceViewModel> = { scope: Scope, _: ParametersHolder ->
        AddTuyaDeviceViewModel(
            scope.get<UserData>(null,null),
            scope.get<DeviceControlUseCase>(null,null),
            scope.get<ICloudServiceRepository>(null,null),
            scope.get<UserUseCase>(null,null)
        )
    }

    /**
     * Every call builds a new view model. DeviceControlUseCase is a factory, so each view model
     * gets its own interactor, while UserData and ICloudServiceRepository are shared singles. The
     * parameters are passed along, but the lambda ignores them.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): AddTuyaDeviceViewModel = addTuyaDeviceViewModelFunction(
        scope,
        parameters
    )
}
