/*
 * Lists the states a device installation can be in: plain objects for stages that carry no data,
 * and data classes that carry a device, an error message and code, or a QR URL string.
 */
package com.cyrezo.tuya.domain.model

import com.tuya.smart.sdk.bean.DeviceBean

sealed class TuyaInstallationState {
    object None : TuyaInstallationState()
    object Init : TuyaInstallationState()
    object Step1 : TuyaInstallationState()
    object Step2 : TuyaInstallationState()
    data class Step3(val deviceBean: DeviceBean) : TuyaInstallationState()
    data class Completed(val deviceBean: DeviceBean) : TuyaInstallationState()
    data class Error(val errorMessage: String, val errorCode: String) : TuyaInstallationState()
    data class OnQRCompleted(val qrUrlCode: String) : TuyaInstallationState()
}
