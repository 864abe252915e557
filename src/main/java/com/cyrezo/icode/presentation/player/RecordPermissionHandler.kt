/*
 * Answers the record trigger by asking the player activity to check storage permission for
 * "record".
 */
package com.cyrezo.icode.presentation.player

internal class RecordPermissionHandler(private val activity: IcodePlayerActivity) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        activity.checkStoragePermission("record")
    }
}
