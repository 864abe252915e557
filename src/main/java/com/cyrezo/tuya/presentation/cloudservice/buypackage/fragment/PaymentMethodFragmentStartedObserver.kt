package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the body each time the view reaches STARTED and cancels it when the view stops.
 */
internal suspend fun PaymentMethodFragment.paymentMethodFragmentStartedObserver() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        paymentMethodFragmentStartedObserverBody()
    }
}

/**
 * Collects the payment methods, the invoice and the referral-code field, each in its own child
 * coroutine, until the STARTED window ends.
 */
internal suspend fun PaymentMethodFragment.paymentMethodFragmentStartedObserverBody() = coroutineScope {
    launch { PaymentUiStateFlowObserver(this@paymentMethodFragmentStartedObserverBody).observe() }
    launch { InvoiceUiStateFlowObserver(this@paymentMethodFragmentStartedObserverBody).observe() }
    launch { ReferralCodeFlowObserver(this@paymentMethodFragmentStartedObserverBody).observe() }
}
