/*
 * Empty function object that does nothing when invoked.
 */
package com.cyrezo.tuya.data.repository

internal object PtzControlStartAction: () -> Unit {
    override fun invoke() {
    }
}
