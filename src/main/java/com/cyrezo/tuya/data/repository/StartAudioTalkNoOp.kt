/*
 * Shared function object that does nothing when invoked.
 */
package com.cyrezo.tuya.data.repository

object StartAudioTalkNoOp : () -> Unit {
    override fun invoke() {
        // Intentionally empty.
    }
}
