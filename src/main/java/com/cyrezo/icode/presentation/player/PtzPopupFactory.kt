/*
 * Creates a PopupPtz sized by the activity's popup height and sets its close callback to
 * PtzPopupCloseAction, which forwards to the view model.
 */
package com.cyrezo.icode.presentation.player

import com.cyrezo.icode.presentation.player.popup.PopupPtz

class PtzPopupFactory(
        private val activity: IcodePlayerActivity
) : () -> PopupPtz {
    override fun invoke(): PopupPtz =
            PopupPtz(
                    activity,
                    activity.getPopupHeight()
            ).apply {
                closePopup = PtzPopupCloseAction(activity)
            }
}
