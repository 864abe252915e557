/*
 * Function object that returns the fragment's host activity when called; requireActivity throws if
 * the fragment is not attached.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class EditProfileActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
