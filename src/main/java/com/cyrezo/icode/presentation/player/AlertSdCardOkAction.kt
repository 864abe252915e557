/*
 * Callback for the SD card alert's OK button; its body is empty.
 */
package com.cyrezo.icode.presentation.player

object AlertSdCardOkAction : () -> Unit {
    override fun invoke() {
    }
}
