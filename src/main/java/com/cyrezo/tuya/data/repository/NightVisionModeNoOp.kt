/*
 * A no-argument function object whose invoke does nothing.
 */
package com.cyrezo.tuya.data.repository

internal object NightVisionModeNoOp: () -> Unit {
    override fun invoke() { }
}
