/*
 * Turns the invoice-list flow from the use case into screen states for the transaction history
 * view. getInvoiceList collects on the IO dispatcher and switches to Main for each emission,
 * mapping loading, success and error resources onto InvoiceListUiState.
 */
package com.cyrezo.tuya.presentation.cloudservice.transactionhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransactionHistoryViewModel(private val useCase: CloudServiceUseCase) : ViewModel() {
    /**
     * Replays the latest state, so a state emitted while nothing collects is delivered to the next
     * collector.
     */
    private val _invoiceListUiState = MutableSharedFlow<InvoiceListUiState>(replay = 1)
    val invoiceListUiState: SharedFlow<InvoiceListUiState> = _invoiceListUiState

    fun getInvoiceList(msisdn: String) {
        // Each call starts a new collection in viewModelScope, cancelled when the ViewModel is
        // cleared; calls made before an earlier flow finishes run side by side and emit into the
        // same flow.
        viewModelScope.launch(Dispatchers.IO) {
            val invoiceList = useCase.getInvoiceList(msisdn)
            invoiceList.collect { resource ->
                withContext(Dispatchers.Main) {
                    when (resource) {
                        is Resource.Loading -> {
                            _invoiceListUiState.emit(InvoiceListUiState.ShowLoading)
                        }
                        is Resource.Success -> {
                            // A success with null data, and below an error with a null message,
                            // emits nothing, so collectors keep whatever state was last emitted.
                            resource.data?.data?.let {
                                _invoiceListUiState.emit(InvoiceListUiState.ShowDataInvoiceList(it.list))
                            }
                        }
                        is Resource.Error -> {
                            resource.errorMessage?.let {
                                _invoiceListUiState.emit(InvoiceListUiState.CommonError(it))
                            }
                        }
                    }
                }
            }
        }
    }
}
