/*
 * Builds a callback for the dialog's cancel action that only dismisses the given confirmation
 * dialog.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.indihomesmart.common.ui.ConfirmationDialog

internal fun confirmationDismissAction(dialog: ConfirmationDialog): (() -> Unit) = { dialog.dismiss() }
