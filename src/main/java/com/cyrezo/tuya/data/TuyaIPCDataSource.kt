package com.cyrezo.tuya.data

import android.content.Context
import com.cyrezo.tuya.domain.model.DeviceInstallationInfo
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener

/**
 * Camera pairing by QR code: setupAndGenerateQR builds the activator and asks for the QR code the
 * camera scans, install starts the pairing itself. Results reach only the listener given to
 * setupAndGenerateQR.
 */
class TuyaIPCDataSource(private val context: Context) {

    /**
     * The activator of the pairing in progress; a new QR code replaces it.
     */
    private var tuyaIPCActivator: ITuyaCameraDevActivator? = null

    fun setupAndGenerateQR(
        info: DeviceInstallationInfo,
        listener: ITuyaSmartCameraActivatorListener
    ) {
        clearTuyaIPCActivator()
        tuyaIPCActivator = TuyaHomeSdk.getActivatorInstance().newCameraDevActivator(
            TuyaCameraActivatorBuilder()
                .setSsid(info.network.wifiSsid)
                .setPassword(info.network.wifiPassword)
                .setContext(context)
                .setToken(info.activatorToken)
                .setTimeOut(100)
                .setListener(listener)
        ).apply {
            createQRCode()
        }
    }

    /**
     * Does nothing when no QR code was generated.
     */
    fun install() {
        tuyaIPCActivator?.start()
    }

    fun clearTuyaIPCActivator() {
        tuyaIPCActivator?.apply {
            stop()
            onDestroy()
        }
        tuyaIPCActivator = null
    }
}
