/*
 * Singleton no-argument callback that does nothing when invoked.
 */
package com.cyrezo.tuya.data.repository

internal object CloudPlaybackEmptyCallback : () -> Unit {
    override fun invoke() {
        //No-op
    }
}
