/*
 * Returns the fragment's host activity on demand; requireActivity throws IllegalStateException if
 * the fragment is not attached at that time.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private class SharedActivityProvider(private val fragment: Fragment) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
