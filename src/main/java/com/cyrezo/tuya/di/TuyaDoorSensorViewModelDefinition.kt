/*
 * Creates a TuyaDoorSensorViewModel by resolving a DoorSensorUseCase and an AnalyticsHelper from
 * the Koin scope.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.tuya.domain.usecase.doorsensor.DoorSensorUseCase
import com.cyrezo.tuya.presentation.devices.doorsensor.TuyaDoorSensorViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TuyaDoorSensorViewModelDefinition :
    Function2<Scope, ParametersHolder, TuyaDoorSensorViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TuyaDoorSensorViewModel {
        // Arguments are positional: use case first, analytics helper second, as the constructor
        // expects.
        return TuyaDoorSensorViewModel(
            scope.get<DoorSensorUseCase>(),
            scope.get<AnalyticsHelper>(),
        )
    }
}
