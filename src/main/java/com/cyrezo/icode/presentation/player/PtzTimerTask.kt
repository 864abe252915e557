package com.cyrezo.icode.presentation.player

import com.p2p.core.MediaPlayer

import java.util.TimerTask

/**
 * Sends one pan/tilt step in the given direction each time the timer runs it.
 */
class PtzTimerTask(private val direction: Int) : TimerTask() {
    override fun run() {
        MediaPlayer.getInstance().native_p2p_control(direction)
    }
}
