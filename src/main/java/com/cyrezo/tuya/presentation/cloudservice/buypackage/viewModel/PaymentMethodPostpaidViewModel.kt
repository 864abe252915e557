/*
 * Requests a postpaid invoice through the cloud-service use case and republishes each step of that
 * request as a UI state. The use case's flow is collected on the IO dispatcher, while each result
 * is mapped and emitted on Main, so observers get states in the order the use case produced them.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.InvoicePostpaidUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaymentMethodPostpaidViewModel(private val useCase: CloudServiceUseCase) : ViewModel() {

    /**
     * With no replay or buffer, a state emitted while nothing collects is dropped, so observers
     * must subscribe before calling createInvoicePostpaid.
     */
    private var _invoicePostpaidUiState: MutableSharedFlow<InvoicePostpaidUiState> = MutableSharedFlow()
    val invoicePostpaidUiState = _invoicePostpaidUiState

    fun createInvoicePostpaid(
        ihNumber: String,
        deviceSerial: String,
        productCode: String,
        referralCode: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.createInvoicePostpaid(
                ihNumber,
                deviceSerial,
                productCode,
                referralCode
            ).collect { result ->
                withContext(Dispatchers.Main) {
                    // Loading maps to ShowLoading and Error keeps its message and code; a Success
                    // whose data is null maps to null.
                    val mappedResult = when (result) {
                        is Resource.Loading -> InvoicePostpaidUiState.ShowLoading
                        is Resource.Success -> result.data?.let {
                            InvoicePostpaidUiState.ShowData(
                                it.data
                            )
                        }
                        is Resource.Error -> InvoicePostpaidUiState.CommonError(
                            result.errorMessage,
                            result.errorCode
                        )
                    }

                    // Null results are skipped, so an empty success emits no state.
                    mappedResult?.let {
                        // emit suspends until every current subscriber has taken the state, which
                        // paces the upstream collect.
                        _invoicePostpaidUiState.emit(it)
                    }
                }
            }
        }
    }
}
