/*
 * Creates a PopupTalk sized by the activity's popup height; TalkPermissionListener later swaps in
 * a close action with the same effect.
 */
package com.cyrezo.icode.presentation.player

import com.cyrezo.icode.presentation.player.popup.PopupTalk

class TalkPopupFactory(
        private val activity: IcodePlayerActivity
) : () -> PopupTalk {
    override fun invoke(): PopupTalk =
            PopupTalk(
                    activity,
                    activity.getPopupHeight()
            ).apply {
                closePopup = TalkPopupCloseAction(activity)
            }
}
