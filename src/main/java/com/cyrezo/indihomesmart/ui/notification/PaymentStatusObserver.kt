/*
 * Suspends while passing each payment state from the view model to a new PaymentStatusCollector.
 */
package com.cyrezo.indihomesmart.ui.notification

class PaymentStatusObserver(
    private val fragment: NotificationDetailFragment
) {
    suspend fun observe() {
        fragment.viewModel.paymentStatusUiState.collect(PaymentStatusCollector(fragment))
    }
}
