/*
 * Starts sending code 0 at once and then every 350 ms until stopped.
 */
package com.cyrezo.icode.presentation.player

import java.util.Timer

internal class PtzStartRightAction(private val activity: IcodePlayerActivity) : () -> Unit {
    override fun invoke() {
        // A cancelled Timer rejects new tasks, so a fresh one replaces it.
        activity.ptzTimer.cancel()
        activity.ptzTimer = Timer()
        activity.ptzTimer.scheduleAtFixedRate(PtzRightCommandTask(), 0, 350)
    }
}
