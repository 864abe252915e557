/*
 * Passes Resource results for a list of transaction history products to the view model's
 * _historyTransactionUiState as HistoryTransactionUiState values. Unlike most collectors in this
 * package, the error state also carries the error code, letting the screen react to the code as
 * well as the text.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.ProductEazyCamDomain
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal class GetEazyCamHistoryTransactionCollector(
    private val viewModel: EazyCamViewModel
) : FlowCollector<Resource<List<ProductEazyCamDomain>>> {
    override suspend fun emit(value: Resource<List<ProductEazyCamDomain>>) {
        when (value) {
            is Resource.Loading -> {
                viewModel._historyTransactionUiState.emit(HistoryTransactionUiState.ShowLoading)
            }

            is Resource.Error -> {
                // Both message and code go into ShowError, the same shape
                // GetInvoiceEazyCamCollector emits for its history branch.
                viewModel._historyTransactionUiState.emit(
                    HistoryTransactionUiState.ShowError(
                        message = value.errorMessage,
                        code = value.errorCode
                    )
                )
            }

            is Resource.Success -> {
                viewModel._historyTransactionUiState.emit(
                    HistoryTransactionUiState.ShowData(
                        value.data
                    )
                )
            }
        }
    }
}
