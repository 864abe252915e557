/*
 * Returns the fragment's host activity at call time; requireActivity throws IllegalStateException
 * if the fragment is detached.
 */
package com.cyrezo.indihomesmart.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class MainActivityViewModelActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
