/*
 * Supplies a QRCodeViewModel whose only dependency, a TuyaIPCInstallationUseCase, is looked up in
 * the Koin scope; injection parameters passed by callers are ignored.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.domain.usecase.installation.camera.TuyaIPCInstallationUseCase
import com.cyrezo.tuya.presentation.adddevice.qrcode.QRCodeViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QRCodeViewModelDefinition : Function2<Scope, ParametersHolder, QRCodeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QRCodeViewModel {
        return QRCodeViewModel(
            scope.get<TuyaIPCInstallationUseCase>()
        )
    }
}
