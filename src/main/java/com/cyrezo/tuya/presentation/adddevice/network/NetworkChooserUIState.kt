package com.cyrezo.tuya.presentation.adddevice.network

import com.karumi.dexter.listener.PermissionDeniedResponse

/**
 * The outcomes the network chooser screen reacts to: saved Wi‑Fi credentials, permission granted,
 * the list of denied Dexter responses, or an error.
 */
sealed class NetworkChooserUIState {
    data class SaveNetworkInfo(val wifiSsid: String, val wifiPassword: String): NetworkChooserUIState()
    object PermissionGranted: NetworkChooserUIState()
    data class ShowPermissionDeniedDialog(val result: List<PermissionDeniedResponse>): NetworkChooserUIState()
    object Error: NetworkChooserUIState()
}
