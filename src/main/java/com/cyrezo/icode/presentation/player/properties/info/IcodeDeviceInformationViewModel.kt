/*
 * Holds the device details and firmware update state that the device information screen renders.
 * P2PHandler requests return nothing here, and the state changes only when the setters are called.
 * Null inputs to the setters leave earlier values in place. All setters except setCurrentVersion
 * use postValue, so they can be called off the main thread.
 */
package com.cyrezo.icode.presentation.player.properties.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.p2p.core.P2PHandler

class IcodeDeviceInformationViewModel : ViewModel() {
    private val _currentVersion = MutableLiveData<String>()
    val currentVersion: LiveData<String> = _currentVersion

    private val _latestVersion = MutableLiveData<String>()
    val latestVersion: LiveData<String> = _latestVersion

    private val _ipAddress = MutableLiveData<String>()
    val ipAddress: LiveData<String> = _ipAddress

    private val _macAddress = MutableLiveData<String>()
    val macAddress: LiveData<String> = _macAddress

    /**
     * The starting state means no update is offered until a latest version arrives.
     */
    private val _updateFirmware = MutableLiveData<Firmware>(Firmware.NewVersion(false))
    val updateFirmware: LiveData<Firmware> = _updateFirmware

    fun getDeviceInformation(cameraSerial: String, cameraPass: String) {
        P2PHandler.getInstance().checkDeviceUpdate(cameraSerial, cameraPass, 0)
        P2PHandler.getInstance().getDeviceIPInfo(cameraSerial, cameraPass, 0)
    }

    fun setCurrentVersion(version: String?) {
        // Null leaves the previous value. Set at once (callers are on the main thread), so the
        // setLatestVersion that follows compares against the new version.
        version?.let { _currentVersion.value = it }
    }

    fun setLatestVersion(version: String?) {
        version?.let { _latestVersion.postValue(it) }
        // An update is offered only when the versions differ. Current "2.0" with latest "2.1"
        // gives true, and a null latest gives false even if an update was offered before.
        _updateFirmware.postValue(Firmware.NewVersion(version != null && _currentVersion.value != version))
    }

    fun setIpAddress(value: String?) {
        value?.let { _ipAddress.postValue(it) }
    }

    fun setMacAddress(value: String?) {
        value?.let { _macAddress.postValue(it) }
    }

    fun setFirmwareUpdateResult(cameraSerial: String, cameraPass: String, result: Int, value: Int) {
        when (result) {
            /*
            1 = "Trying to update"
            65 = "Device updated successfully"
             */
            65 -> {
                // The re-check refreshes the versions, and its reply moves the state back to
                // NewVersion.
                P2PHandler.getInstance().checkDeviceUpdate(cameraSerial, cameraPass, 0)
                _updateFirmware.postValue(Firmware.Success)
            }
            // `value` becomes the progress number shown in the progress text.
            1 -> _updateFirmware.postValue(Firmware.Updating(value))
            else -> _updateFirmware.postValue(Firmware.Failed)
        }
    }

    fun onUpdateFirmware(cameraSerial: String, cameraPass: String) {
        P2PHandler.getInstance().doDeviceUpdate(cameraSerial, cameraPass, 0)
        // Switches to the progress view at once, before any reply arrives.
        _updateFirmware.postValue(Firmware.Updating(0))
    }
}
