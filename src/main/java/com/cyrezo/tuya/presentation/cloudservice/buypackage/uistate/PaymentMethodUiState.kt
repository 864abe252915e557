/*
 * Represents payment-method list states: loading, the fetched methods, or an error.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate

import com.cyrezo.indihomesmart.common.data.source.remote.response.DataPaymentMethod

sealed class PaymentMethodUiState {
    object ShowLoading: PaymentMethodUiState()
    /**
     * The list type allows an empty list, and nothing here rejects one.
     */
    data class ShowPaymentMethod(val paymentMethods: List<DataPaymentMethod>): PaymentMethodUiState()
    data class CommonError(val errorMessage: String): PaymentMethodUiState()
}
