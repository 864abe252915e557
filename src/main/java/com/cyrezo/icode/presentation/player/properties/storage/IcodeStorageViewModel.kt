/*
 * Keeps a camera's serial, password and SD card id and sends recording or SD-format commands
 * through the P2PHandler singleton; each command is skipped while cameraSerial is null.
 */
package com.cyrezo.icode.presentation.player.properties.storage

import androidx.lifecycle.ViewModel

import com.p2p.core.P2PHandler

class IcodeStorageViewModel : ViewModel() {

    var cameraSerial: String? = null
        set(value) {
            field = value?.removePrefix("IPC_")
        }

    var cameraPass: String = "123"
        set(value) {
            // Assigning runs the text through EntryPassword, so reads return the converted form
            // that both commands pass on.
            field = P2PHandler.getInstance().EntryPassword((value))
        }

    var sdCardId: Int = 0


    fun setLocalRecording(isEnabled: Boolean) {
        val localVal = if (isEnabled) 0x01 else 0x00
        cameraSerial?.let {
            P2PHandler.getInstance().setRemoteRecord(it, cameraPass, localVal, 0)
        }
    }

    fun startFormat() {
        cameraSerial?.let {
            P2PHandler.getInstance().setSdFormat(it, cameraPass, sdCardId, 0)
        }
    }
}
