/*
 * Creates a RenameSubDeviceViewModel from the UserData and IDeviceRepository registered in Koin;
 * the scope supplies both, and the ParametersHolder is not read.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.repository.IDeviceRepository
import com.cyrezo.tuya.presentation.devices.subdevice.RenameSubDeviceViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RenameSubDeviceViewModelDefinition : Function2<Scope, ParametersHolder, RenameSubDeviceViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RenameSubDeviceViewModel {
        // UserData comes first, matching the constructor's positional order.
        return RenameSubDeviceViewModel(
            scope.get<UserData>(),
            scope.get<IDeviceRepository>()
        )
    }
}
