/*
 * Stateless singleton callback; invoking it performs no action and returns immediately.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

object AlertNoSelectedDeviceCallback: () -> Unit {
    override fun invoke() {}
}
