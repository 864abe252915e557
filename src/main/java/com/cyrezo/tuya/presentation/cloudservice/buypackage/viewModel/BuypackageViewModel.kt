/*
 * Turns results from a cloud-service use case into UI states on three shared flows: the package
 * list, a device's cloud status, and voucher invoice creation. Each fetch method starts a
 * coroutine in viewModelScope on the IO dispatcher and collects the use case's Resource flow. For
 * each item it switches to the Main dispatcher, maps Loading, Success or Error to a state and
 * emits it on that method's flow. The prepaid and postpaid package methods both emit on the same
 * flow. trackEvent runs on its own and sends a voucher activation analytics event.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.BuyPackageUIState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.CloudStatusUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.VoucherUiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class BuypackageViewModel(
    val useCase: CloudServiceUseCase,
    private val analyticsHelper: AnalyticsHelper,
    ): ViewModel() {
    /**
     * A MutableSharedFlow created with default arguments has no replay and no buffer. A state
     * emitted while nothing is collecting is lost, and a collector that subscribes later does not
     * receive earlier states. The other two flows behave the same way.
     */
    private val _serviceProductUiState = MutableSharedFlow<BuyPackageUIState>()
    val serviceProductUiState: SharedFlow<BuyPackageUIState> = _serviceProductUiState

    private val _cloudStatusUiState = MutableSharedFlow<CloudStatusUiState>()
    val cloudStatusUiState: SharedFlow<CloudStatusUiState> = _cloudStatusUiState

    private val _voucherUiState = MutableSharedFlow<VoucherUiState>()
    val voucherUiState: SharedFlow<VoucherUiState> = _voucherUiState


    /**
     * Each call launches a new coroutine, so calls made in quick succession run concurrently and
     * their states can interleave on the flow. The coroutines are cancelled when viewModelScope is
     * cleared.
     */
    fun getCloudService(brand: String, type: String) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.getCloudServices(brand, type).collect {
                // Emitting happens on the main thread. Because the flow has no buffer, emit
                // suspends until active collectors take the value, so the collect loop is paced by
                // the UI.
                withContext(Dispatchers.Main) {
                    when (it) {
                        is Resource.Loading -> {
                            _serviceProductUiState.emit(
                                BuyPackageUIState.ShowLoading
                            )
                        }
                        is Resource.Success -> {
                            val data = it.data
                            // A Success with null data shows the empty state. A Success with data
                            // passes the inner data field of the response to the UI.
                            if (data != null) {
                                _serviceProductUiState.emit(
                                    BuyPackageUIState.ShowCloudServices(data.data)
                                )
                            } else {
                                _serviceProductUiState.emit(
                                    BuyPackageUIState.ShowEmptyState
                                )
                            }
                        }
                        is Resource.Error -> {
                            // An Error with a null message emits nothing. The UI then keeps its
                            // last state, which could still be the loading state.
                            it.errorMessage?.let { errorMessage ->
                                _serviceProductUiState.emit(
                                    BuyPackageUIState.CommonError(errorMessage)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors getCloudService and shares its flow. The only difference is that a successful result
     * becomes ShowCloudServicesPostpaid.
     */
    fun getCloudServicePostpaid(brand: String, type: String) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.getCloudServicesPostpaid(brand, type).collect {
                withContext(Dispatchers.Main) {
                    when (it) {
                        is Resource.Loading -> {
                            _serviceProductUiState.emit(
                                BuyPackageUIState.ShowLoading
                            )
                        }
                        is Resource.Success -> {
                            val data = it.data
                            if (data != null) {
                                _serviceProductUiState.emit(
                                    BuyPackageUIState.ShowCloudServicesPostpaid(data.data)
                                )
                            } else {
                                _serviceProductUiState.emit(
                                    BuyPackageUIState.ShowEmptyState
                                )
                            }
                        }
                        is Resource.Error -> {
                            it.errorMessage?.let { errorMessage ->
                                _serviceProductUiState.emit(
                                    BuyPackageUIState.CommonError(errorMessage)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun getCloudStatus(brand: String, deviceSerial: String) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.getCloudStatus(brand, deviceSerial).collect {
                withContext(Dispatchers.Main) {
                    when (it) {
                        is Resource.Loading -> {
                            _cloudStatusUiState.emit(
                                CloudStatusUiState.ShowLoading
                            )
                        }
                        is Resource.Success -> {
                            // Unlike the package methods, there is no empty state here. If either
                            // the outer or the inner data is null, no state is emitted.
                            it.data?.data?.let { response ->
                                _cloudStatusUiState.emit(
                                    CloudStatusUiState.ShowCloudStatus(response)
                                )
                            }
                        }
                        is Resource.Error -> {
                            it.errorMessage?.let { errorMessage ->
                                _cloudStatusUiState.emit(
                                    CloudStatusUiState.CommonError(errorMessage)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun createInvoiceByVoucher(msisdn: String, deviceSerial: String, voucherCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.createInvoiceByVoucher(msisdn, deviceSerial, voucherCode).collect {
                withContext(Dispatchers.Main) {
                    when (it) {
                        is Resource.Loading -> {
                            _voucherUiState.emit(
                                VoucherUiState.ShowLoading
                            )
                        }
                        is Resource.Success -> {
                            // The whole response object is passed on, not its inner data field. A
                            // Success with null data emits nothing.
                            it.data?.let { data ->
                                _voucherUiState.emit(
                                    VoucherUiState.SuccessCreateInvoice(data)
                                )
                            }
                        }
                        is Resource.Error -> {
                            // Unlike the other methods, an error is always emitted, even when the
                            // message is null. The error code and any returned data go along with
                            // it, so the UI can tell error cases apart.
                            _voucherUiState.emit(
                                VoucherUiState.OnError(
                                    it.errorMessage,
                                    it.errorCode,
                                    it.data
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread without launching a coroutine.
     */
    fun trackEvent(
        isSuccess: Boolean,
        deviceSerial: String,
        duration: Long,
        voucher: String,
        message: String? = null
    ) {
        // The boolean is sent as a number: true becomes 1 and false becomes 0.
        val status = if (isSuccess) 1 else 0
        // A null message is replaced by "OK". For example, trackEvent(false, serial, 1200, code,
        // "expired") sends status 0 with the message "expired". A successful call with no message
        // sends status 1 with "OK".
        analyticsHelper.trackEventAnalytics(
            "cloud_voucher_activation", EventProperties(
                status,
                duration,
                message ?: "OK",
                deviceSerial,
                voucher
            )
        )
    }
}
