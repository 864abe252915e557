/*
 * Applies cloud-status results from the view model to the fragment. A shown status sets the
 * fragment's active period and status, then redraws the invoice detail if one has already arrived.
 * Loading is ignored, and errors are only logged.
 */
package com.cyrezo.indihomesmart.ui.notification

import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.CloudStatusUiState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class CloudStatusCollector(
    private val fragment: NotificationDetailFragment
) : FlowCollector<CloudStatusUiState> {
    override suspend fun emit(value: CloudStatusUiState) {
        when (value) {
            is CloudStatusUiState.ShowLoading -> Unit
            is CloudStatusUiState.ShowCloudStatus -> {
                // A missing status gives 0L, so activeDaysPeriod is never left null.
                fragment.activeDaysPeriod = value.data.cloud_status?.expireTime ?: 0L
                fragment.cloudStatus = value.data.cloud_status
                fragment.detailInvoice?.let { fragment.showDetailInvoice(it, fragment.cloudStatus) }
            }
            is CloudStatusUiState.CommonError -> Timber.tag("ContentValues").e("cloudStatus: ${value.errorMessage}")
            else -> Unit
        }
    }
}
