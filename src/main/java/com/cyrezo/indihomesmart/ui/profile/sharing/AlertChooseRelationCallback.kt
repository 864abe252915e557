/*
 * Supplies a singleton no-argument callback whose invoke does nothing at all.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

object AlertChooseRelationCallback: () -> Unit {
    override fun invoke() {}
}
