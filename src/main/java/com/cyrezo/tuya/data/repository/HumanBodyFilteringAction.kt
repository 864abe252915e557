/*
 * Empty function object; setHumanBodyFiltering passes it to awaitClose, so closing does nothing.
 */
package com.cyrezo.tuya.data.repository

internal object HumanBodyFilteringAction: () -> Unit {
    override fun invoke() {
    }
}
