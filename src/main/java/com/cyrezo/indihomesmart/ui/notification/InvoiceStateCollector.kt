/*
 * Handles invoice detail states. A shown invoice is stored on the fragment and starts a
 * cloud-status request for that device. Errors appear as a short snackbar, and loading does
 * nothing.
 */
package com.cyrezo.indihomesmart.ui.notification

import com.google.android.material.snackbar.Snackbar
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.DetailInvoiceUiState
import kotlinx.coroutines.flow.FlowCollector

class InvoiceStateCollector(
    private val fragment: NotificationDetailFragment
) : FlowCollector<DetailInvoiceUiState> {

    override suspend fun emit(value: DetailInvoiceUiState) {
        when (value) {
            is DetailInvoiceUiState.ShowLoading -> {
            }

            is DetailInvoiceUiState.ShowDetailInvoice -> {
                // The invoice is stored before cloud status is requested, so CloudStatusCollector
                // can draw it once the status arrives.
                fragment.detailInvoice = value.data
                fragment.viewModel.getCloudStatus(
                    value.data.productDetail.brand.orEmpty(),
                    value.data.deviceSerial
                )
            }

            is DetailInvoiceUiState.CommonError -> {
                Snackbar.make(fragment.viewBinding.root, value.errorMessage, Snackbar.LENGTH_SHORT)
                    .show()
            }

            else -> Unit
        }
    }
}
