/*
 * Wraps a fixed Fragment as a function that returns it whenever invoked.
 */
package com.cyrezo.indihomesmart.ui.notification

import androidx.fragment.app.Fragment

internal class FragmentOwnerProvider(private val fragment : Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
