/*
 * A singleton no-argument function whose invoke takes no action, usable where a close action is
 * expected.
 */
package com.cyrezo.tuya.data.repository

internal object DeletePlaybackDataByDayCloseAction : () -> Unit {
    override fun invoke() {
    }
}
