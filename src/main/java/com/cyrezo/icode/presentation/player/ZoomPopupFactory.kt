/*
 * Creates a PopupZoom sized by the activity's popup height and passes it a ZoomFunction, so its
 * zoom events reach activity.zoom; it closes through ZoomPopupCloseAction.
 */
package com.cyrezo.icode.presentation.player

import com.cyrezo.icode.presentation.player.popup.PopupZoom

class ZoomPopupFactory(
        private val activity: IcodePlayerActivity
) : () -> PopupZoom {
    override fun invoke(): PopupZoom =
            PopupZoom(
                    activity,
                    activity.getPopupHeight(),
                    ZoomFunction(activity)
            ).apply {
                closePopup = ZoomPopupCloseAction(activity)
            }
}
