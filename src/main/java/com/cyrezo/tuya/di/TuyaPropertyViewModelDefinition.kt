/*
 * Creates a TuyaPropertyViewModel for Koin from three scope lookups: user data, device control use
 * case and analytics helper.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.tuya.domain.usecase.devicecontrol.DeviceControlUseCase
import com.cyrezo.tuya.presentation.devices.property.TuyaPropertyViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * All three lookups must succeed for construction to proceed, and the parameters holder is
 * ignored.
 */
val TuyaPropertyViewModelDefinition: Function2<Scope, ParametersHolder, TuyaPropertyViewModel> = {
        scope, _ ->
    TuyaPropertyViewModel(scope.get<UserData>(), scope.get<DeviceControlUseCase>(), scope.get<AnalyticsHelper>())
}
