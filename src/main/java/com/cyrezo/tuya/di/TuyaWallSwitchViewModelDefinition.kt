/*
 * Creates a TuyaWallSwitchViewModel from a WallSwitchUseCase and an AnalyticsHelper resolved in
 * the Koin scope.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.tuya.domain.usecase.wallswitch.WallSwitchUseCase
import com.cyrezo.tuya.presentation.devices.wallswitch.TuyaWallSwitchViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TuyaWallSwitchViewModelDefinition :
    Function2<Scope, ParametersHolder, TuyaWallSwitchViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TuyaWallSwitchViewModel {
        // Each get fails if its type has no definition visible from this scope, so creation stops
        // before the constructor runs.
        return TuyaWallSwitchViewModel(
            scope.get<WallSwitchUseCase>(),
            scope.get<AnalyticsHelper>()
        )
    }
}
