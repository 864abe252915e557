/*
 * Empty dismiss callback for the no SD card alert, so closing it only closes the dialog.
 */
package com.cyrezo.icode.presentation.player

internal object NoSdCardAlertDismiss : () -> Unit {
    override fun invoke() {}
}
