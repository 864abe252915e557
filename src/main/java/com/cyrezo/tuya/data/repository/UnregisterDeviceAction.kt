/*
 * Close action that detaches the device listener and then clears the repository's device
 * reference.
 */
package com.cyrezo.tuya.data.repository

internal class UnregisterDeviceAction(private val repository: CameraControlRepository) : () -> Unit {
    override fun invoke() {
        repository.mTuyaDevice?.unRegisterDevListener()
        repository.mTuyaDevice = null
    }
}
