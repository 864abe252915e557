/*
 * Holds the camera identity and the motion and buzzer state for the activity, and sends motion and
 * buzzer changes through P2PHandler.
 */
package com.cyrezo.icode.presentation.player.properties.motion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.p2p.core.P2PHandler
import com.cyrezo.icode.data.ICodeData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MotionPropertyViewModel(
    private val icodeData: ICodeData
) : ViewModel() {
    /**
     * Stored without an "IPC_" prefix, so "IPC_ABC" becomes "ABC" and values without the prefix
     * stay as given.
     */
    var cameraSerial: String? = null
        set(value) { field = value?.removePrefix("IPC_") }
    internal var pushAlarm = false
    /**
     * The setter stores the result of EntryPassword, not the given text.
     */
    var cameraPass: String = "123"
        set(value) { field = P2PHandler.getInstance().EntryPassword(value) }
    /**
     * Read once, as an empty string when icodeUserId is null.
     */
    val userId by lazy { icodeData.icodeUserId.orEmpty() }
    /**
     * The last buzzer mode read from or sent to the camera. It starts at 1.
     */
    internal var lastCheckBuzzer = 1

    val isMotionDetectionEnabled = MutableLiveData<Boolean>()

    fun setMotionDetection(isActive: Boolean) {
        // Runs on the IO dispatcher, so postValue is used. The alarm interval is sent first, then
        // the motion state, then the settings are read again. The new value is posted even when
        // there is no serial.
        viewModelScope.launch(Dispatchers.IO) {
            cameraSerial?.let { serial ->
                P2PHandler.getInstance().setAlarmInterval(
                    serial,
                    cameraPass,
                    10000,
                    0
                )
                P2PHandler.getInstance().setMotion(
                    serial,
                    cameraPass,
                    if (isActive) 1 else 0,
                    0
                )
                P2PHandler.getInstance().getNpcSettings(serial, cameraPass, 0)
            }
            isMotionDetectionEnabled.postValue(isActive)
        }
    }

    fun setBuzzerMode(mode: Int) {
        cameraSerial?.let {
            P2PHandler.getInstance().setBuzzer(
                it,
                cameraPass,
                mode,
                0
            )
            // Recorded as soon as the request is sent, before any reply arrives.
            lastCheckBuzzer = mode
        }
    }
}
