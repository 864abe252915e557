/*
 * Supplies a TuyaSocketExtensionViewModel, resolving a SocketExtUseCase and an AnalyticsHelper
 * from the Koin scope and ignoring injection parameters.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.tuya.domain.usecase.socketext.SocketExtUseCase
import com.cyrezo.tuya.presentation.devices.socketext.TuyaSocketExtensionViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TuyaSocketExtensionViewModelDefinition :
    Function2<Scope, ParametersHolder, TuyaSocketExtensionViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TuyaSocketExtensionViewModel {
        // The use case precedes the analytics helper, matching the constructor's positional
        // parameters.
        return TuyaSocketExtensionViewModel(
            scope.get<SocketExtUseCase>(),
            scope.get<AnalyticsHelper>()
        )
    }
}
