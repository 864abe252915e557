/*
 * Holds the target camera's serial, password and connection state, and sends a new SSID and
 * password to the camera through P2PHandler. A failure is logged and also surfaced through the
 * error LiveData.
 */
package com.cyrezo.icode.presentation.player.properties.connection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.p2p.core.P2PHandler

class IcodeConnectionViewModel : ViewModel() {

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> get() = _error

    var isChangeConnection = false

    var cameraSerial: String? = null
        set(value) {
            // For example, "IPC_1234" is stored as "1234", and null stays null.
            field = value?.removePrefix("IPC_")
        }

    /**
     * The initializer skips the setter, so "123" stays unconverted until a value is assigned.
     */
    var cameraPass: String = "123"
        set(value) {
            field = P2PHandler.getInstance().EntryPassword(value)
        }

    var lastNetType = MutableLiveData(0)
    var lastConnection = ""
    var lastSsidName = ""

    fun changeWifiConnection(ssid: String, pass: String) {
        try {
            P2PHandler.getInstance().setWifi(cameraSerial, cameraPass, 2, ssid, pass, 0)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.localizedMessage)
            // postValue works from any thread; the screen gets a fixed message while the exception
            // text goes to Crashlytics.
            _error.postValue("Terjadi kesalahan")
        }
    }
}
