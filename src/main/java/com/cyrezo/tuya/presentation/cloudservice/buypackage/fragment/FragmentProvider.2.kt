package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.fragment.app.Fragment

private class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        // Returns the same fragment instance that was passed in, on every call.
        return fragment
    }
}
