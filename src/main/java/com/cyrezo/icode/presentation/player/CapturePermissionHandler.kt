/*
 * Answers the capture trigger by asking the player activity to check storage permission for
 * "capture".
 */
package com.cyrezo.icode.presentation.player

internal class CapturePermissionHandler(private val activity: IcodePlayerActivity) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        activity.checkStoragePermission("capture")
    }
}
