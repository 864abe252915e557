/*
 * A parameterless function object whose invocation does nothing and returns Unit.
 */
package com.cyrezo.tuya.data.repository

internal object FormatStorageNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
