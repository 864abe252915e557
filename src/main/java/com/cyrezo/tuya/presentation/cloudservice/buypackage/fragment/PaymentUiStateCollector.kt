/*
 * Maps payment method states onto the fragment: loading shows the shimmer, a loaded list hides it
 * and displays the methods, and an error hides it and shows a short toast with the message.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.widget.Toast
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.PaymentMethodUiState
import kotlinx.coroutines.flow.FlowCollector

class PaymentUiStateCollector(private val fragment: PaymentMethodFragment) :
    FlowCollector<PaymentMethodUiState> {
    override suspend fun emit(value: PaymentMethodUiState) {
        when (value) {
            is PaymentMethodUiState.ShowLoading -> {
                fragment.showShimmerLoading()
            }
            is PaymentMethodUiState.ShowPaymentMethod -> {
                fragment.hideShimmerLoading(false)
                fragment.showPaymentMethod(value.paymentMethods)
            }
            is PaymentMethodUiState.CommonError -> {
                // hideShimmerLoading gets true here, unlike the false passed in the success
                // branch.
                fragment.hideShimmerLoading(true)
                Toast.makeText(fragment.requireContext(), value.errorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
