package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs the body each time the view reaches STARTED and cancels it when the view stops.
 */
internal suspend fun PaymentMethodFragment.paymentMethodFragmentStartedObserver() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        paymentMethodFragmentStartedObserverBody()
    }
}
