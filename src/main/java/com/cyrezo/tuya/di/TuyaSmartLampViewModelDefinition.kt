/*
 * Supplies a TuyaSmartLampViewModel built from the scope's LampControlUseCase and AnalyticsHelper.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.tuya.domain.usecase.lampcontrol.LampControlUseCase
import com.cyrezo.tuya.presentation.devices.smartlamp.TuyaSmartLampViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Dependencies are fetched in constructor order on each call, and runtime parameters are unused.
 */
val tuyaSmartLampViewModelDefinition: Function2<Scope, ParametersHolder, TuyaSmartLampViewModel> = {
        scope, _ ->
        TuyaSmartLampViewModel(scope.get<LampControlUseCase>(), scope.get<AnalyticsHelper>())
}
