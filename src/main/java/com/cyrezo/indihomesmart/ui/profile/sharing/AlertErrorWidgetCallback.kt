/*
 * Singleton no-argument callback with an empty body, so invoking it changes nothing.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

object AlertErrorWidgetCallback: () -> Unit {
    override fun invoke() {}
}
