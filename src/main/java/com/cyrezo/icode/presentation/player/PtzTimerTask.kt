package com.cyrezo.icode.presentation.player

import com.p2p.core.MediaPlayer

import java.util.TimerTask

import kotlin.jvm.internal.Ref

/**
 * Reads the direction on every run, so a change to the shared ref applies from the next tick.
 */
class PtzTimerTask(private val direction: Ref.IntRef) : TimerTask() {
    override fun run() {
        MediaPlayer.getInstance().native_p2p_control(direction.element)
    }
}
