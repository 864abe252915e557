/*
 * Declares camera installation by QR code: generateQRCode emits installation states, and finish
 * takes no arguments.
 */
package com.cyrezo.tuya.domain.usecase.installation.camera

import com.cyrezo.tuya.domain.model.DeviceInstallationInfo
import com.cyrezo.tuya.domain.model.TuyaInstallationState

import kotlinx.coroutines.flow.Flow

interface TuyaIPCInstallationUseCase {
    fun generateQRCode(installationInfo: DeviceInstallationInfo): Flow<TuyaInstallationState>
    fun finish()
}
