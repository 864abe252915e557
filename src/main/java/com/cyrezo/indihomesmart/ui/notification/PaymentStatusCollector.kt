/*
 * Drives the payment popup. Loading shows the popup dialog. A result dismisses it and opens the
 * status dialog with the data. An error dismisses it and shows a snackbar.
 */
package com.cyrezo.indihomesmart.ui.notification

import com.google.android.material.snackbar.Snackbar
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.PaymentStatusUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class PaymentStatusCollector(private val fragment: NotificationDetailFragment) : FlowCollector<PaymentStatusUiState> {
    override suspend fun emit(value: PaymentStatusUiState) {
        when (value) {
            is PaymentStatusUiState.ShowLoading -> {
                fragment.popUpDialog.show()
                // Holds this collector for two seconds, so later payment states wait and the popup
                // stays visible at least that long.
                delay(2000)
            }

            is PaymentStatusUiState.ShowPaymentStatus -> {
                fragment.popUpDialog.dismiss()
                fragment.showDialogStatus(value.data)
            }

            is PaymentStatusUiState.CommonError -> {
                fragment.popUpDialog.dismiss()
                Snackbar.make(fragment.viewBinding.root, value.errorMessage, Snackbar.LENGTH_SHORT).show()
            }

            else -> Unit
        }
    }
}
