/*
 * Turns three cloud-service use-case streams (invoice detail, unsubscribe and cloud status) into
 * UI states for a screen. Each public method launches a coroutine in viewModelScope on the IO
 * dispatcher, collects the use case's Resource flow, maps Loading, Success and Error to a state,
 * and emits that state on the main dispatcher into its own shared flow. The three flows share no
 * state and the methods need no call order, but every call starts a new collection, so repeated
 * calls run side by side and their states can interleave.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.CloudStatusUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.DetailInvoiceUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.UnsubscribeUiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class DetailTransactionViewModel(
    private val useCase: CloudServiceUseCase
) : ViewModel() {

    /**
     * Built with no replay and no buffer, so a state emitted while nothing collects it is dropped,
     * and a late subscriber sees only later states.
     */
    private val _invoiceUiState =
        MutableSharedFlow<DetailInvoiceUiState>()
    val invoiceUiState: SharedFlow<DetailInvoiceUiState> =
        _invoiceUiState

    private val _unsubscribeUiState =
        MutableSharedFlow<UnsubscribeUiState>()
    val unsubscribeUiState: SharedFlow<UnsubscribeUiState> =
        _unsubscribeUiState

    private val _cloudStatusUiState =
        MutableSharedFlow<CloudStatusUiState>()
    val cloudStatusUiState: SharedFlow<CloudStatusUiState> =
        _cloudStatusUiState

    fun getDetailInvoice(msisdn: String, invoiceNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.getDetailInvoice(msisdn, invoiceNumber).collect { response ->
                withContext(Dispatchers.Main) {
                    // Evaluates to null when an Error has no errorMessage or a Success has no
                    // inner data; then nothing is emitted, so the screen keeps its last state,
                    // such as ShowLoading.
                    val uiState: DetailInvoiceUiState? = when (response) {
                        is Resource.Error -> {
                            response.errorMessage?.let { error ->
                                DetailInvoiceUiState.CommonError(error)
                            }
                        }
                        is Resource.Loading -> DetailInvoiceUiState.ShowLoading
                        is Resource.Success -> {
                            response.data?.data?.let { data ->
                                DetailInvoiceUiState.ShowDetailInvoice(data)
                            }
                        }
                    }
                    uiState?.let {
                        _invoiceUiState.emit(it)
                    }
                }

            }
        }
    }

    /**
     * Follows the same path as getDetailInvoice, but reports into unsubscribeUiState.
     */
    fun unsubscribePostpaid(
        indihomeNumber: String,
        deviceSerial: String,
        reason: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.unsubscribeCloud(indihomeNumber, deviceSerial, reason).collect { result ->
                withContext(Dispatchers.Main) {
                    val uiState: UnsubscribeUiState? = when (result) {
                        is Resource.Error -> {
                            result.errorMessage?.let { error ->
                                UnsubscribeUiState.OnFailed(error)
                            }
                        }
                        is Resource.Loading -> {
                            UnsubscribeUiState.ShowLoading
                        }
                        is Resource.Success -> {
                            // Success emits OnSuccess without reading the result's data, so a
                            // Success with null data still counts as done.
                            UnsubscribeUiState.OnSuccess
                        }
                    }
                    uiState?.let {
                        _unsubscribeUiState.emit(it)
                    }
                }
            }
        }
    }

    fun getCloudStatus(
        brand: String,
        deviceSerial: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.getCloudStatus(brand, deviceSerial).collect { response ->
                withContext(Dispatchers.Main) {
                    // Only the outer data is checked for null here; its data field is passed to
                    // ShowCloudStatus as it is.
                    val uiState: CloudStatusUiState? = when (response) {
                        is Resource.Error -> response.errorMessage?.let { error ->
                            CloudStatusUiState.CommonError(error)
                        }
                        is Resource.Loading -> CloudStatusUiState.ShowLoading
                        is Resource.Success -> response.data?.let { data ->
                            CloudStatusUiState.ShowCloudStatus(data.data)
                        }
                    }
                    uiState?.let {
                        _cloudStatusUiState.emit(it)
                    }
                }

            }
        }
    }
}
