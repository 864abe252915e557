/*
 * Cancels the activity's repeating control timer, ending any held direction.
 */
package com.cyrezo.icode.presentation.player

internal class PtzStopAction(private val activity: IcodePlayerActivity) : () -> Unit {
    override fun invoke() {
        activity.ptzTimer.cancel()
    }
}
