/*
 * Builds a TuyaInstallationViewModel from two use cases resolved in the Koin scope, a device one
 * and an installation one.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.device_tuya.domain.usecase.device.TuyaDeviceUseCase
import com.cyrezo.tuya.domain.usecase.installation.TuyaInstallationUseCase
import com.cyrezo.tuya.presentation.adddevice.installation.TuyaInstallationViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Being internal, this definition can be referenced only within its own module, and each call
 * looks up both dependencies anew.
 */
internal val tuyaInstallationViewModelDefinition: Function2<Scope, ParametersHolder, TuyaInstallationViewModel> = {
        scope, _ ->
    TuyaInstallationViewModel(scope.get<TuyaDeviceUseCase>(), scope.get<TuyaInstallationUseCase>())
}
