/*
 * Hands back the fragment it was built with, as a no-argument function for owner lookup.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.fragment.app.Fragment

class PaymentMethodFragmentOwnerLambda(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
