/*
 * Suspends while passing each invoice state from the view model to a new InvoiceStateCollector.
 */
package com.cyrezo.indihomesmart.ui.notification

class InvoiceUiStateObserver(
    private val fragment: NotificationDetailFragment
) {
    suspend fun observe() {
        fragment.viewModel.invoiceUiState.collect(InvoiceStateCollector(fragment))
    }
}
