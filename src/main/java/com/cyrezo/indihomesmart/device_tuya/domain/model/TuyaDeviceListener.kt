/*
 * Closed set of device events, each carrying the device serial, so a when over them needs no else
 * branch.
 */
package com.cyrezo.indihomesmart.device_tuya.domain.model

sealed class TuyaDeviceListener {
    data class OnDPUpdate(val deviceSerial: String, val dpStr: String) : TuyaDeviceListener()
    data class OnRemoved(val deviceSerial: String) : TuyaDeviceListener()
    data class OnStatusChanged(val deviceSerial: String, val online: Boolean) : TuyaDeviceListener()
    data class OnNetworkStatusChanged(val deviceSerial: String, val status: Boolean) : TuyaDeviceListener()
    data class OnDevInfoUpdate(val deviceSerial: String) : TuyaDeviceListener()
}
