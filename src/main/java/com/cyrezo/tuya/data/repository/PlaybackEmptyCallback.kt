/*
 * Singleton no-argument callback whose invoke body is empty, doing nothing.
 */
package com.cyrezo.tuya.data.repository

internal object PlaybackEmptyCallback : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
