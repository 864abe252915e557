/*
 * Collects the view model's payment method state flow with a new PaymentUiStateCollector bound to
 * this fragment.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

class PaymentUiStateFlowObserver(private val fragment: PaymentMethodFragment) {
    suspend fun observe() {
        fragment.viewModel.paymentUiState.collect(PaymentUiStateCollector(fragment))
    }
}
