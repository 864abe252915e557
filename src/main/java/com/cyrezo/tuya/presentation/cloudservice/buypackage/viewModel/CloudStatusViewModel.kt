/*
 * Relays three cloud-service requests from the use case to the screen: payment methods, invoice
 * creation and referral-code validation. It also sends one checkout analytics event. Each request
 * method launches a coroutine, collects the use case's Resource flow, maps Loading, Success and
 * Error to a UI state and emits it on that request's own shared flow. The screen must already be
 * collecting a flow to receive its states, because nothing is replayed. trackEvent times its event
 * from when this ViewModel was created.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataInvoice
import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.InvoiceUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.PaymentMethodUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.ReferralCodeUiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class CloudStatusViewModel(
    private val useCase: CloudServiceUseCase,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {


    /**
     * With no replay and no buffer, emit suspends until every current collector has taken the
     * value, and the value is dropped when nobody is collecting.
     */
    private val _paymentUiState: MutableSharedFlow<PaymentMethodUiState> = MutableSharedFlow()
    val paymentUiState: SharedFlow<PaymentMethodUiState> get() = _paymentUiState

    private val _invoiceUiState: MutableSharedFlow<InvoiceUiState> = MutableSharedFlow()
    val invoiceUiState: SharedFlow<InvoiceUiState> get() = _invoiceUiState

    private val _referralUiState: MutableSharedFlow<ReferralCodeUiState> = MutableSharedFlow()
    val referralUiState: SharedFlow<ReferralCodeUiState> get() = _referralUiState

    /**
     * This is set once at construction and never reset, so repeated trackEvent calls all measure
     * from the same moment.
     */
    private var analyticsStartTime = System.currentTimeMillis()

    fun getPaymentMethod() {
        // Each call starts an independent collector, so calling twice can interleave the states of
        // both requests on the same flow.
        viewModelScope.launch(Dispatchers.IO) {
            useCase.getPaymentMethod().collect {
                val uiState = when (it) {
                    is Resource.Loading -> {
                        PaymentMethodUiState.ShowLoading
                    }
                    is Resource.Success -> {
                        // A Success whose payload is null maps to null, so nothing is emitted and
                        // the screen keeps its last state, typically ShowLoading.
                        it.data?.data?.let { data ->
                            PaymentMethodUiState.ShowPaymentMethod(data)
                        }
                    }
                    is Resource.Error -> {
                        // Unlike the invoice and referral errors, an error without a message is
                        // swallowed here rather than emitted.
                        it.errorMessage?.let { errorMessage ->
                            PaymentMethodUiState.CommonError(errorMessage)
                        }
                    }
                }
                if (uiState != null) _paymentUiState.emit(uiState)
            }
        }
    }

    fun createInvoice(
        msisdn: String,
        deviceSerial: String,
        productId: Int?,
        paymentMethod: String,
        resetPackageConfirmation: Boolean?,
        referralCode: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.createInvoice(msisdn, deviceSerial, productId, paymentMethod, resetPackageConfirmation, referralCode)
                .collect {
                    val uiState = when (it) {
                        is Resource.Loading -> {
                            InvoiceUiState.ShowLoading
                        }
                        is Resource.Success -> {
                            it.data?.data?.let { data ->
                                InvoiceUiState.ShowInvoice(data)
                            }
                        }
                        is Resource.Error -> {
                            // The message and code are forwarded even when null, so the screen
                            // decides how to show an error without text.
                            InvoiceUiState.CommonError(it.errorMessage, it.errorCode)
                        }
                    }
                    if (uiState != null) _invoiceUiState.emit(uiState)
                }
        }
    }

    fun validateReferralCode(referralCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.validateReferralCode(referralCode).collect {
                val uiState = when (it) {
                    is Resource.Loading -> {
                        ReferralCodeUiState.ShowLoading
                    }
                    is Resource.Success -> {
                        it.data?.data?.let { data ->
                            ReferralCodeUiState.ShowReferralData(data)
                        }
                    }
                    is Resource.Error -> {
                        ReferralCodeUiState.CommonError(it.errorMessage, it.errorCode)
                    }
                }
                if (uiState != null) _referralUiState.emit(uiState)
            }
        }
    }

    fun trackEvent(deviceSerial: String, data: DataInvoice) {
        // paymentMethod is colon-separated: index 1 is the channel, index 2 the detail
        val typePayment = data.paymentMethod?.split(":")
        // getOrNull keeps short strings from throwing. For "p:bank_va:D", the detail is "D" and
        // the description is "bank_va", which later becomes "VA".
        val typePaymentDetail = typePayment?.getOrNull(2)
        var typePaymentDesc = typePayment?.getOrNull(1)

        val durationInSec = analyticsDurationInSeconds(analyticsStartTime)
        // Null product fields are inserted as the literal text "null", since string templates do
        // not skip them.
        val productDetail = "${data.productDetail?.name} Masa aktif ${data.productDetail?.metadata?.duration} hari"

        // The check is case-sensitive, so any channel containing lowercase "va" is reported under
        // the single parent "VA".
        if(typePaymentDesc?.contains("va") == true){
            typePaymentDesc = "VA"
        }

        // The event always reports success 1 and "OK", so this should only be called after an
        // invoice has been created.
        analyticsHelper.trackEventAnalytics(
            eventName = "cloud_prepaid_checkout",
            properties = EventProperties(
                success = 1,
                duration = durationInSec,
                message = "OK",
                id_param = deviceSerial,
                details = productDetail,
                child = typePaymentDetail,
                parent = typePaymentDesc
            )
        )

    }

}
