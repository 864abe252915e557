/*
 * Singleton no-argument callback; calling it has no effect and returns Unit.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

object AlertDeleteCallback: () -> Unit {
    override fun invoke() {}
}
