/*
 * Builds the SD card alert through WidgetUtils.showAlert1Action from string resources with
 * AlertSdCardOkAction as its one button action, then makes it non-cancelable.
 */
package com.cyrezo.icode.presentation.player

import android.app.Dialog

import com.cyrezo.icode.R
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils

class AlertSdCardDialogFactory(
        private val activity: IcodePlayerActivity
) : () -> Dialog {
    override fun invoke(): Dialog =
            WidgetUtils.showAlert1Action(
                    activity,
                    null,
                    activity.getString(R.string.sdcard_alert_title),
                    activity.getString(R.string.sdcard_alert_msg),
                    activity.getString(R.string.ok),
                    AlertSdCardOkAction
            ).apply {
                // The back key and outside touches cannot cancel this dialog.
                setCancelable(false)
            }
}
