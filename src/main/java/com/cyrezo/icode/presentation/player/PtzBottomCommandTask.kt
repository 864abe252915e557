/*
 * Sends control code 3 through the shared MediaPlayer, repeated by PtzStartBottomAction's timer.
 */
package com.cyrezo.icode.presentation.player

import com.p2p.core.MediaPlayer
import java.util.TimerTask

internal class PtzBottomCommandTask : TimerTask() {
    override fun run() {
        MediaPlayer.getInstance().native_p2p_control(3)
    }
}
