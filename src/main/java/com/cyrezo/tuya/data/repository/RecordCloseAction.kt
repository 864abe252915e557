/*
 * A singleton no-argument function with an empty invoke, passed where a close action is expected
 * for recording.
 */
package com.cyrezo.tuya.data.repository

internal object RecordCloseAction : () -> Unit {
    override fun invoke() {
    }
}
