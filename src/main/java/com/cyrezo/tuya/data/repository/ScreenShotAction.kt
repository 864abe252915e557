/*
 * Empty function object that does nothing when invoked.
 */
package com.cyrezo.tuya.data.repository

internal object ScreenShotAction: () -> Unit {
    override fun invoke() {
    }
}
