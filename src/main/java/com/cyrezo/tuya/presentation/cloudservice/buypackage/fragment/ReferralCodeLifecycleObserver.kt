/*
 * Watches referral code text only while the fragment's view is at least STARTED; repeatOnLifecycle
 * cancels collection on stop and restarts it with a fresh observer.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ReferralCodeLifecycleObserver(private val fragment: PaymentMethodFragment) {
    suspend fun observe() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ReferralCodeFlowObserver(fragment).observe()
        }
    }
}
