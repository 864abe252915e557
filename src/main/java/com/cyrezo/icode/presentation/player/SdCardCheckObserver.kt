/*
 * Decides what happens when the observed event fires: it either warns about the SD card or closes
 * the player.
 */
package com.cyrezo.icode.presentation.player

import com.cyrezo.icode.R
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils

internal class SdCardCheckObserver(private val activity: IcodePlayerActivity): (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // Without a card, the player stays open behind the alert, which only offers OK.
        if (!activity.viewModel.hasSdCard) {
            val message = activity.getString(R.string.no_sd_card)
            WidgetUtils.showAlert1Action(activity, null, message, "OK", NoSdCardAlertDismiss).show()
        } else {
            activity.finish()
        }
    }
}
