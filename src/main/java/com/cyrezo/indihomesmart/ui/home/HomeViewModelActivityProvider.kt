/*
 * Supplies the fragment's host activity; requireActivity throws IllegalStateException when the
 * fragment is not attached.
 */
package com.cyrezo.indihomesmart.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class HomeViewModelActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
