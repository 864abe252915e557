/*
 * Constructs a TuyaSmartPlugViewModel from a SmartPlugUseCase and an AnalyticsHelper resolved in
 * the Koin scope.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.tuya.domain.usecase.smartplug.SmartPlugUseCase
import com.cyrezo.tuya.presentation.devices.smartplug.TuyaSmartPlugViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * If either dependency is missing from the scope, resolution fails before the view model exists.
 */
val tuyaSmartPlugViewModelDefinition: Function2<Scope, ParametersHolder, TuyaSmartPlugViewModel> = {
    scope, _ ->
    TuyaSmartPlugViewModel(scope.get<SmartPlugUseCase>(), scope.get<AnalyticsHelper>())
}
