/*
 * Turns two cloud-service streams into states for a screen: an invoice's details and a device's
 * cloud status. Each public method launches a coroutine in viewModelScope on the IO dispatcher and
 * collects the use-case flow. For each Resource, it switches to the main dispatcher, maps the
 * Resource to a UI state and emits it to that stream's own replaying shared flow. The two streams
 * share no state and can be requested in either order.
 */
package com.cyrezo.tuya.presentation.cloudservice.transactionhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.CloudStatusUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DetailInvoiceViewModel (
    private val useCase: CloudServiceUseCase
): ViewModel() {

    /**
     * Replays the latest state, so a state emitted while nothing collects is kept and delivered
     * to the next collector.
     */
    private val _detailInvoiceUiState = MutableSharedFlow<DetailInvoiceUiState>(replay = 1)
    val detailInvoiceUiState: SharedFlow<DetailInvoiceUiState> = _detailInvoiceUiState

    /**
     * Cloud status has its own one-slot replay, so invoice and status updates never overwrite each
     * other's latest value.
     */
    private val _cloudStatusUiState = MutableSharedFlow<CloudStatusUiState>(replay = 1)
    val cloudStatusUiState: SharedFlow<CloudStatusUiState> = _cloudStatusUiState

    /**
     * Every call starts a new collection that runs until the use-case flow completes or the view
     * model is cleared, so repeated calls emit interleaved states into the same flow.
     */
    fun getDetailInvoice(msisdn: String, invoiceNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.getDetailInvoice(msisdn, invoiceNumber).collect { resource ->
                withContext(Dispatchers.Main) {
                    // A Success with null data, or an Error with null message, emits nothing, so
                    // the replayed ShowLoading stays as the latest state.
                    when(resource) {
                        is Resource.Loading -> _detailInvoiceUiState.emit(
                            DetailInvoiceUiState.ShowLoading
                        )
                        is Resource.Success -> resource.data?.let {
                            _detailInvoiceUiState.emit(DetailInvoiceUiState.ShowDetailInvoice(it.data))
                        }
                        is Resource.Error -> resource.errorMessage?.let {
                            _detailInvoiceUiState.emit(DetailInvoiceUiState.CommonError(it))
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps Loading, Success and Error the same way getDetailInvoice does, but into
     * cloudStatusUiState.
     */
    fun getCloudStatus(brand: String, deviceSerial: String) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.getCloudStatus(brand, deviceSerial).collect { resource ->
                withContext(Dispatchers.Main) {
                    when (resource) {
                        is Resource.Loading -> _cloudStatusUiState.emit(
                            CloudStatusUiState.ShowLoading
                        )
                        is Resource.Success -> resource.data?.let {
                            _cloudStatusUiState.emit(CloudStatusUiState.ShowCloudStatus(it.data))
                        }
                        is Resource.Error -> resource.errorMessage?.let {
                            _cloudStatusUiState.emit(CloudStatusUiState.CommonError(it))
                        }
                    }
                }
            }
        }
    }
}
