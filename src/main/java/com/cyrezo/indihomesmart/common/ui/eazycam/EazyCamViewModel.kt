/*
 * Serves the EazyCam screens (banner, orders, invoices, transaction history, shipping updates and
 * cloud activation) by turning each public call into a coroutine in viewModelScope that collects a
 * flow from EazyCamUseCase. Each call builds its own collector and hands it this view model, which
 * gives it access to the internal MutableSharedFlow fields behind the public Flow properties the
 * UI observes. These shared flows keep no replay, so a value emitted while no one collects never
 * reaches a later subscriber. track is separate: it sends analytics events, turning a start time
 * into elapsed seconds.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.domain.usecase.eazycam.EazyCamUseCase
import com.cyrezo.indihomesmart.common.ui.ipc.ActivationCloudEazyCamUiState
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class EazyCamViewModel(
    private val useCase: EazyCamUseCase,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {

    /**
     * With default arguments a MutableSharedFlow has replay 0 and no extra buffer. emit suspends
     * until every current subscriber has taken the value, and a value emitted with no subscriber
     * is dropped. The same holds for every shared flow below. It is internal so code in the same
     * module can emit into it.
     */
    internal val _eazyCamBannerUiState = MutableSharedFlow<EazyCamBannerUiState>()
    /**
     * Typed as read-only Flow so observers cannot emit. Being a var it can be reassigned, but
     * anyone who subscribed earlier stays on the flow they already hold.
     */
    var eazyCamBannerUiState: Flow<EazyCamBannerUiState> = _eazyCamBannerUiState

    internal val _orderEazyCamUiState = MutableSharedFlow<OrderEazyCamUiState>()
    var orderEazyCamUiState: Flow<OrderEazyCamUiState> = _orderEazyCamUiState

    internal val _detailOrderDevicesEazyCamUiState = MutableSharedFlow<DetailOrderDevicesEazyCamUiState>()
    var detailOrderDevicesEazyCamUiState: Flow<DetailOrderDevicesEazyCamUiState> = _detailOrderDevicesEazyCamUiState

    internal val _detailOrderCloudEazyCamUiState = MutableSharedFlow<DetailOrderCloudEazyCamUiState>()
    var detailOrderCloudEazyCamUiState: Flow<DetailOrderCloudEazyCamUiState> = _detailOrderCloudEazyCamUiState

    internal val _historyTransactionUiState =
        MutableSharedFlow<HistoryTransactionUiState>()
    var historyTransactionUiState: Flow<HistoryTransactionUiState> = _historyTransactionUiState

    /**
     * Shares the HistoryTransactionUiState type with _historyTransactionUiState but is a separate
     * stream, so subscribers of one never see values sent to the other.
     */
    internal val _deliveredUiState =
        MutableSharedFlow<HistoryTransactionUiState>()
    var deliveredUiState: Flow<HistoryTransactionUiState> = _deliveredUiState

    internal val _detailInvoiceDeviceEazyCamUiState =
        MutableSharedFlow<DetailInvoiceEazyCamUiState>()
    var detailInvoiceDeviceEazyCamUiState: Flow<DetailInvoiceEazyCamUiState> = _detailInvoiceDeviceEazyCamUiState

    internal val _updateShippingUiState =
        MutableSharedFlow<UpdateShippingUiState>()
    var updateShippingUiState: Flow<UpdateShippingUiState> = _updateShippingUiState

    internal val _unActiveCloudUiState = MutableSharedFlow<UnActiveCloudUiState>()
    var unActiveCloudUiState: Flow<UnActiveCloudUiState> = _unActiveCloudUiState

    internal val _cloudEazyCamServiceUiState = MutableSharedFlow<CloudEazyCamServiceUiState>()
    var cloudEazyCamServiceUiState: Flow<CloudEazyCamServiceUiState> = _cloudEazyCamServiceUiState

    internal val _activationCloudEazyCamUiState = MutableSharedFlow<ActivationCloudEazyCamUiState>()
    var activationCloudEazyCamUiState: Flow<ActivationCloudEazyCamUiState> = _activationCloudEazyCamUiState

    internal val _detailInvoiceCloudEazyCaUiState =
        MutableSharedFlow<DetailInvoiceCloudEazyCaUiState>()
    var detailInvoiceCloudEazyCaUiState: Flow<DetailInvoiceCloudEazyCaUiState> = _detailInvoiceCloudEazyCaUiState

    /**
     * Each call launches a new coroutine, so two calls run two collections at once and both may
     * deliver results. All such work is cancelled when the view model is cleared.
     */
    fun getEazyCamBanner() {
        viewModelScope.launch {
            useCase.getEazyCamBanner().collect(GetEazyCamBannerCollector(this@EazyCamViewModel))
        }
    }

    /**
     * shippingStatus and status may be null and are forwarded to the use case unchanged.
     */
    fun getEazyCamHistoryTransaction(
        shippingStatus: String?,
        status: String?,
        msisdn: String
    ) {
        // Passing Dispatchers.Main replaces viewModelScope's default Main.immediate, so the body
        // is dispatched to the main thread instead of starting immediately in the caller's frame.
        viewModelScope.launch(Dispatchers.Main) {
            useCase.getEazyCamHistoryTransaction(shippingStatus, status, msisdn)
                .collect(GetEazyCamHistoryTransactionCollector(this@EazyCamViewModel))
        }
    }

    fun getDetailInvoiceDeviceEazyCam(userId: String, invoiceNumber: String) {
        viewModelScope.launch {
            useCase.getDetailEazyCamInvoice(userId, invoiceNumber)
                .collect(GetDetailInvoiceDeviceEazyCamCollector(this@EazyCamViewModel))
        }
    }

    fun getDetailInvoiceCloudEazyCam(userId: String, invoiceNumber: String) {
        viewModelScope.launch {
            useCase.getDetailInvoiceCloudEazyCam(userId, invoiceNumber)
                .collect(GetDetailInvoiceCloudEazyCamCollector(this@EazyCamViewModel))
        }
    }

    fun updateShippingStatus(partnerCode: String, invoiceNumber: String) {
        viewModelScope.launch {
            useCase.updateShippingStatus(partnerCode, invoiceNumber)
                .collect(UpdateShippingStatusCollector(this@EazyCamViewModel))
        }
    }

    /**
     * status and shippingStatus default to null, so callers can supply only msisdn and invoiceType
     * by name.
     */
    fun getInvoiceEazyCam(
        msisdn: String,
        status: String? = null,
        shippingStatus: String? = null,
        invoiceType: String
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            useCase.getDeliveredEazyCam(msisdn, status, shippingStatus, invoiceType)
                .collect(GetInvoiceEazyCamCollector(shippingStatus, this@EazyCamViewModel))
        }
    }

    fun getCloudEazyCamInvoice(invoiceType: String, msisdn: String) {
        viewModelScope.launch {
            useCase.getCloudEazyCamInvoice(invoiceType, msisdn)
                .collect(GetCloudEazyCamInvoiceCollector(this@EazyCamViewModel))
        }
    }

    fun getUnActiveCloud(userId: String, msisdn: String) {
        viewModelScope.launch {
            useCase.getUnActiveCloud(userId, msisdn)
                .collect(GetUnActiveCloudCollector(this@EazyCamViewModel))
        }
    }

    /**
     * Collection lasts until the use case's flow completes or the scope is cancelled. The outcome
     * comes back only through the collector, never as a return value.
     */
    fun activateCloudEazyCam(userId: String, invoiceNumber: String, deviceSerial: String) {
        viewModelScope.launch {
            useCase.activateCloudEazyCam(userId, invoiceNumber, deviceSerial)
                .collect(ActivateCloudEazyCamCollector(this@EazyCamViewModel))
        }
    }

    fun getOrderEazyCam(userId: String) {
        viewModelScope.launch {
            useCase.getOrderEazyCam(userId).collect(
                GetOrderEazyCamCollector(this@EazyCamViewModel)
            )
        }
    }

    fun getOrderCloudEazyCam(userId: String) {
        viewModelScope.launch {
            useCase.getOrderCloudEazyCam(userId).collect(
                GetOrderCloudEazyCamCollector(this@EazyCamViewModel)
            )
        }
    }

    fun getDetailOrderDevicesEazyCam(userId: String, invoiceNumber : String) {
        viewModelScope.launch {
            useCase.getDetailOrderDevicesEazyCam(userId, invoiceNumber).collect(
                GetDetailOrderDevicesEazyCamCollector(this@EazyCamViewModel)
            )
        }
    }

    fun getDetailOrderCloudEazyCam(userId: String, invoiceNumber : String) {
        viewModelScope.launch {
            useCase.getDetailOrderCloudEazyCam(userId, invoiceNumber).collect(
                GetDetailOrderCloudEazyCamCollector(this@EazyCamViewModel)
            )
        }
    }

    /**
     * Empty strings are sent as null, the same as missing values. duration is the start time of
     * the measured span, or 0 for none.
     */
    fun track(
        eventName: String,
        success: Int? = null,
        duration: Long? = 0L,
        message: String? = null,
        details: String? = null,
        parent: String? = null,
        child: String? = null,
        uuid: String? = null
    ) {
        // Example: if duration holds a start time 12,999 ms before now, Long division truncates
        // the elapsed time to 12 seconds. The default 0L sends no duration at all. message is
        // passed through unchanged, whereas details, child, parent and uuid are normalized.
        analyticsHelper.trackEventAnalytics(
            eventName = eventName,
            properties = EventProperties(
                success = success,
                // Whole seconds since the start time passed in duration.
                duration = if (duration != 0L) (System.currentTimeMillis() - (duration ?: 0L)) / 1000 else null,
                message = message,
                details = if (details.isNullOrEmpty()) null else details,
                child = if (child.isNullOrEmpty()) null else child,
                parent = if (parent.isNullOrEmpty()) null else parent,
                uuid = if (uuid.isNullOrEmpty()) null else uuid
            )
        )
    }
}
