/*
 * Supplies the fragment's host activity on demand; each call asks again, and requireActivity
 * throws if the fragment is not attached at that moment.
 */
package com.cyrezo.indihomesmart.ui.register

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class RegisterActivityProvider : () -> FragmentActivity {

    private val _fragment: Fragment

    constructor(
        fragment: Fragment,
    ) {
        _fragment = fragment
    }

    override fun invoke(): FragmentActivity =
        _fragment.requireActivity()
}
