/*
 * Loads a payment tutorial, invoice details and payment status for a pending purchase, cancels the
 * transaction, and reports an activation analytics event. Each of the four request methods follows
 * the same path: it launches a coroutine on the IO dispatcher, collects the matching use-case
 * flow, and switches to the main dispatcher for each emission. There it maps the Resource to a
 * screen-specific UI state and emits it on that screen's shared flow. The screen must already be
 * collecting a flow before calling its request method, or the states are lost.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataStatusInvoice
import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.CancelTrxUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.DetailInvoiceUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.PaymentStatusUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.TutorialUiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class LastPaymentViewModel(
    private val useCase: CloudServiceUseCase,
    private val analyticsHelper: AnalyticsHelper
): ViewModel() {

    /**
     * These flows use MutableSharedFlow defaults, so they have no replay and no buffer. A state
     * emitted while nobody collects is dropped, and a collector that subscribes later never sees
     * it. With collectors present, emit suspends until every one of them has received the value.
     */
    private val _tutorialUiState = MutableSharedFlow<TutorialUiState>()
    val tutorialUiState: SharedFlow<TutorialUiState> get() = _tutorialUiState

    private val _invoiceUiState = MutableSharedFlow<DetailInvoiceUiState>()
    val invoiceUiState: SharedFlow<DetailInvoiceUiState> get() = _invoiceUiState

    private val _paymentStatusUiState = MutableSharedFlow<PaymentStatusUiState>()
    val paymentStatusUiState: SharedFlow<PaymentStatusUiState> get() = _paymentStatusUiState

    private val _cancelTrxUiState = MutableSharedFlow<CancelTrxUiState>()
    val cancelTrxUiState: SharedFlow<CancelTrxUiState> get() = _cancelTrxUiState

    /**
     * Untuk tracking event analytics
     */
    private var analyticsStartTime: Long = System.currentTimeMillis()

    fun getPaymentTutorial(channelName: String) {
        // Each call starts a new coroutine in viewModelScope, and that scope cancels it when the
        // ViewModel is cleared. Repeated calls are not deduplicated, so two overlapping requests
        // interleave their Loading and result states on the same flow.
        viewModelScope.launch(Dispatchers.IO) {
            useCase.getPaymentTutorial(channelName).collect { responseState ->
                withContext(Dispatchers.Main) {
                    // The when covers all three Resource cases. Error with a null message and
                    // Success with null outer or inner data both yield null.
                    val uiState = when (responseState) {
                        is Resource.Error -> {
                            responseState.errorMessage?.let { TutorialUiState.CommonError(it) }
                        }
                        is Resource.Loading -> TutorialUiState.ShowLoading
                        is Resource.Success -> responseState.data?.data?.let { TutorialUiState.ShowTutorial(it) }
                    }
                    // A null mapping emits nothing, so the screen keeps whatever state it last
                    // received, which may still be ShowLoading.
                    uiState?.let { _tutorialUiState.emit(it) }
                }
            }
        }
    }

    fun getDetailInvoice(msisdn: String, invoiceNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.getDetailInvoice(msisdn, invoiceNumber).collect { responseState ->
                withContext(Dispatchers.Main) {
                    val uiState = when (responseState) {
                        is Resource.Error -> {
                            responseState.errorMessage?.let { DetailInvoiceUiState.CommonError(it) }
                        }
                        is Resource.Loading -> DetailInvoiceUiState.ShowLoading
                        is Resource.Success -> responseState.data?.data?.let { DetailInvoiceUiState.ShowDetailInvoice(it) }
                    }
                    uiState?.let { _invoiceUiState.emit(it) }
                }
            }
        }
    }

    fun checkPaymentStatus(msisdn: String, invoiceNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.checkPaymentStatus(msisdn, invoiceNumber).collect { responseState ->
                withContext(Dispatchers.Main) {
                    val uiState = when (responseState) {
                        is Resource.Error -> {
                            responseState.errorMessage?.let { PaymentStatusUiState.CommonError(it) }
                        }
                        is Resource.Loading -> PaymentStatusUiState.ShowLoading
                        is Resource.Success -> responseState.data?.data?.let { PaymentStatusUiState.ShowPaymentStatus(it) }
                    }
                    uiState?.let { _paymentStatusUiState.emit(it) }
                }
            }
        }
    }

    fun cancelTransaction(msisdn: String, invoiceNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.cancelTransaction(msisdn, invoiceNumber).collect { responseState ->
                withContext(Dispatchers.Main) {
                    val uiState = when (responseState) {
                        is Resource.Error -> {
                            responseState.errorMessage?.let { CancelTrxUiState.CommonError(it) }
                        }
                        is Resource.Loading -> CancelTrxUiState.ShowLoading
                        is Resource.Success -> responseState.data?.let { CancelTrxUiState.ShowCancelData(it.data) }
                    }
                    uiState?.let { _cancelTrxUiState.emit(it) }
                }
            }
        }
    }

    /**
     * Fungsi Untuk tracking event analytics
     */
    fun trackEvent(data: DataStatusInvoice?) {
        // The duration is measured from analyticsStartTime. That value is set once when the
        // ViewModel is built and is not reset anywhere here, so a ViewModel created at 10:00:00
        // and tracking at 10:00:45 reports 45 seconds, and every later call keeps counting from
        // the same start. A null data argument sends null serial and product name, while the count
        // 1 and status "OK" are fixed.
        analyticsHelper.trackEventAnalytics(
            "cloud_prepaid_activation",
            EventProperties(
                1,
                analyticsDurationInSeconds(analyticsStartTime),
                "OK",
                data?.deviceSerial,
                data?.productDetail?.name
            )
        )
    }
}
