/*
 * Returns the wrapped fragment on every call, so lookups scope to it.
 */
package com.cyrezo.indihomesmart.ui.home

import androidx.fragment.app.Fragment

class EazyCamOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
