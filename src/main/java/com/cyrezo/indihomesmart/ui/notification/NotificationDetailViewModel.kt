/*
 * Backs a notification detail screen: it holds the message being shown, deletes it, and fetches
 * invoice detail, cloud status and payment status through the cloud service use case. Each request
 * collects a flow of Resource values (loading, success, error), maps each one to a screen-specific
 * UI state and emits it on that request's own SharedFlow. These flows have no replay, so the
 * screen must already be collecting when it starts a request, or the states are dropped. When the
 * ViewModel is cleared, it reports one analytics event with the message id, the title and the time
 * since analyticsStartTime.
 */
package com.cyrezo.indihomesmart.ui.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel
import com.cyrezo.indihomesmart.common.domain.model.NotificationPageItemType
import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.CloudStatusUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.DetailInvoiceUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.PaymentStatusUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationDetailViewModel(
    private val userUseCase: UserUseCase,
    private val cloudServiceUseCase: CloudServiceUseCase,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {
    /**
     * Only filled in by setMessageData and only read by getMessageData and onCleared; nothing here
     * loads it.
     */
    private var messageData: MessageDataModel? = null

    /**
     * Created with no replay and no buffer, so a value emitted while nothing is collecting is lost
     * rather than kept for a later collector.
     */
    private val _uiState = MutableSharedFlow<NotificationUIState>()
    val uiState: SharedFlow<NotificationUIState> = _uiState

    private val _invoiceUiState = MutableSharedFlow<DetailInvoiceUiState>()
    val invoiceUiState: SharedFlow<DetailInvoiceUiState> = _invoiceUiState

    private val _cloudStatusUiState = MutableSharedFlow<CloudStatusUiState>()
    val cloudStatusUiState: SharedFlow<CloudStatusUiState> = _cloudStatusUiState

    private val _paymentStatusUiState = MutableSharedFlow<PaymentStatusUiState>()
    val paymentStatusUiState: SharedFlow<PaymentStatusUiState> = _paymentStatusUiState

    /**
     * Set when the ViewModel is created; because it is a public var, a caller can reassign it to
     * restart the duration reported in onCleared.
     */
    var analyticsStartTime = System.currentTimeMillis()

    fun getMessageData(): MessageDataModel? = messageData

    fun setMessageData(data: MessageDataModel?) {
        this.messageData = data
    }

    fun deleteMessage(id: String) {
        viewModelScope.launch {
            // The single id is wrapped in a one-element list of MESSAGE items, and each Resource
            // the use case emits becomes one NotificationUIState.
            userUseCase.deleteMessages(NotificationPageItemType.MESSAGE, listOf(id))
                .collect {
                    val state: NotificationUIState = when (it) {
                        is Resource.Loading -> {
                            NotificationUIState.ShowLoading
                        }

                        is Resource.Success -> {
                            NotificationUIState.Success
                        }

                        is Resource.Error -> {
                            // A missing error message becomes an empty string, so an error is
                            // still emitted here, unlike in the three requests below.
                            NotificationUIState.CommonError(it.errorMessage ?: "")
                        }
                    }
                    print("STATE => $state")
                    _uiState.emit(state)
                }
        }
    }

    fun getInvoiceDetail(msisdn: String, invoiceNumber: String) {
        // Collects on the IO dispatcher and switches to Main for each value; withContext suspends
        // the collector, so a value is emitted before the next one is handled.
        viewModelScope.launch(context = Dispatchers.IO) {
            cloudServiceUseCase.getDetailInvoice(msisdn, invoiceNumber).collect {
                withContext(Dispatchers.Main) {
                    val state = when (it) {
                        is Resource.Loading -> DetailInvoiceUiState.ShowLoading
                        is Resource.Success -> it.data?.data?.let { detail ->
                            DetailInvoiceUiState.ShowDetailInvoice(detail)
                        }

                        is Resource.Error -> it.errorMessage?.let { message ->
                            DetailInvoiceUiState.CommonError(message)
                        }
                    }
                    // A Success without nested data or an Error without a message maps to null and
                    // is skipped, so the last emitted state, such as ShowLoading, stays on screen.
                    if (state != null) {
                        _invoiceUiState.emit(state)
                    }
                }
            }
        }
    }

    fun getCloudStatus(brand: String, deviceSerial: String) {
        viewModelScope.launch(context = Dispatchers.IO) {
            cloudServiceUseCase.getCloudStatus(brand, deviceSerial).collect {
                withContext(Dispatchers.Main) {
                    val state = when (it) {
                        is Resource.Loading -> CloudStatusUiState.ShowLoading
                        is Resource.Success -> it.data?.let { cloudDevice ->
                            CloudStatusUiState.ShowCloudStatus(cloudDevice.data)
                        }

                        is Resource.Error -> it.errorMessage?.let { message ->
                            CloudStatusUiState.CommonError(message)
                        }
                    }
                    if (state != null) {
                        _cloudStatusUiState.emit(state)
                    }
                }
            }
        }
    }

    /**
     * Follows the same IO-to-Main and null-skipping pattern as getInvoiceDetail, with the same
     * msisdn and invoice number pair.
     */
    fun checkPaymentStatus(msisdn: String, invoiceNumber: String) {
        viewModelScope.launch(context = Dispatchers.IO) {
            cloudServiceUseCase.checkPaymentStatus(msisdn, invoiceNumber).collect {
                withContext(Dispatchers.Main) {
                    val state = when (it) {
                        is Resource.Loading -> PaymentStatusUiState.ShowLoading
                        is Resource.Success -> it.data?.data?.let { status ->
                            PaymentStatusUiState.ShowPaymentStatus(status)
                        }

                        is Resource.Error -> it.errorMessage?.let { message ->
                            PaymentStatusUiState.CommonError(message)
                        }
                    }
                    if (state != null) {
                        _paymentStatusUiState.emit(state)
                    }
                }
            }
        }
    }

    override fun onCleared() {
        // Both values are null if setMessageData was never called or was given null, and the event
        // is still sent with them.
        val messageId = getMessageData()?.id
        val title = getMessageData()?.title
        // The duration passed is what analyticsDurationInSeconds computes from analyticsStartTime,
        // so it covers the whole life of this ViewModel unless that start time was reassigned.
        analyticsHelper.trackEventAnalytics(
            "notification_click_message",
            EventProperties(
                1,
                analyticsDurationInSeconds(analyticsStartTime),
                "OK",
                messageId,
                title
            )
        )
        super.onCleared()
    }
}
