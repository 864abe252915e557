/*
 * Turns each invoice state from the view model into fragment actions: loading shows the dialog, a
 * ready invoice closes it, navigates and records a tracking event, and an error closes the dialog
 * and then picks between the failed dialog and a snackbar.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import com.google.android.material.snackbar.Snackbar
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.InvoiceUiState
import kotlinx.coroutines.flow.FlowCollector

class InvoiceUiStateCollector(private val fragment: PaymentMethodFragment) :
    FlowCollector<InvoiceUiState> {
    override suspend fun emit(value: InvoiceUiState) {
        when (value) {
            is InvoiceUiState.ShowLoading -> {
                fragment.loadingDialog.show()
            }
            is InvoiceUiState.ShowInvoice -> {
                fragment.loadingDialog.dismiss()
                // Navigation runs before tracking, and both get the same invoice data carried by
                // the state.
                fragment.navigateToLastPayment(value.data)
                fragment.viewModel.trackEvent(fragment.deviceSerial, value.data)
            }
            is InvoiceUiState.CommonError -> {
                fragment.loadingDialog.dismiss()
                // Error codes starting with "5" show the failed VA dialog instead of a snackbar
                if (value.errorCode.toString().startsWith("5")) {
                    fragment.showDialogFailedVA()
                } else {
                    Snackbar.make(fragment.binding.root, value.errorMessage.toString(), Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }
}
