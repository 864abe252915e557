/*
 * Parcelable pair of a Wi-Fi SSID and its password.
 */
package com.cyrezo.tuya.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkInfo(
    val wifiSsid: String,
    val wifiPassword: String
) : Parcelable {
    override fun toString(): String {
        return "wifiSsid = $wifiSsid -> wifiPassword = $wifiPassword"
    }
}
