/*
 * Firmware-update states: an update in progress with a progress value, whether a newer version
 * exists, and final success or failure.
 */
package com.cyrezo.icode.presentation.player.properties.info

sealed class Firmware(progress: Int = 0, isUpdateAvailable: Boolean = false) {
    data class Updating(val progress: Int) : Firmware(progress)
    data class NewVersion(val isUpdateAvailable: Boolean) : Firmware(isUpdateAvailable = isUpdateAvailable)

    object Success : Firmware()
    object Failed : Firmware()
}
