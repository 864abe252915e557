/*
 * A zero-argument function that returns the one fragment it was built with.
 */
package com.cyrezo.indihomesmart.ui.notification

import androidx.fragment.app.Fragment

class FragmentSelfProvider(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment;
    }
}
