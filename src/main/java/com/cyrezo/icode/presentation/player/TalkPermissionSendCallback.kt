/*
 * Passes the talk popup's talking flag on to the activity's sendTalking method.
 */
package com.cyrezo.icode.presentation.player

class TalkPermissionSendCallback(private val activity: IcodePlayerActivity) : (Boolean) -> Unit {
    override fun invoke(isTalking: Boolean) {
        activity.sendTalking(isTalking)
    }
}
