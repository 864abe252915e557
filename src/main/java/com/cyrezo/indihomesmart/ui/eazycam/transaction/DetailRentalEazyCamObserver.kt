/*
 * Four coroutines in the receiver scope each collect one UI-state flow of the activity's view
 * model and hand every value to the matching activity handler.
 */
package com.cyrezo.indihomesmart.ui.eazycam.transaction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.observeDetailRentalEazyCam(activity: DetailRentalEazyCamActivity) {
    // Separate launches are needed because collect suspends while its flow stays active.
    launch {
        activity.viewModel.detailOrderDevicesEazyCamUiState.collect {
            activity.handleDetailOrderDeviceUiState(it)
        }
    }
    launch {
        activity.viewModel.detailInvoiceDeviceEazyCamUiState.collect {
            activity.handleInvoiceDeviceEazyCam(it)
        }
    }
    launch {
        activity.viewModel.updateShippingUiState.collect {
            activity.handleUpdateShippingState(it)
        }
    }
    launch {
        activity.viewModel.detailOrderCloudEazyCamUiState.collect {
            activity.handleOrderCloudEazyCamState(it)
        }
    }
}
