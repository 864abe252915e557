/*
 * Relays invoice product list results to one of two view model flows, _deliveredUiState or
 * _historyTransactionUiState, chosen by the shipping status given at construction. Both flows
 * carry HistoryTransactionUiState, so the branches differ only in their target. Because
 * shippingStatus is fixed per instance, every value from one collection lands on the same flow.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.ProductEazyCamDomain
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal class GetInvoiceEazyCamCollector(
    private val shippingStatus: String?,
    private val viewModel: EazyCamViewModel
) : FlowCollector<Resource<List<ProductEazyCamDomain>>> {
    // Delivered or completed shipments go to the delivered state, all others to the history state.
    override suspend fun emit(value: Resource<List<ProductEazyCamDomain>>) {
        // The same status test is repeated in all three branches; changing it in one place only
        // would split Loading, Error and Success of one collection across two flows.
        when (value) {
            is Resource.Loading -> {
                when {
                    // The test is a case-sensitive substring match: "delivered" and "completed"
                    // both pick the delivered flow, "Delivered" does not, and a null status makes
                    // null == true false, so it falls to the history flow.
                    shippingStatus?.contains("delivered") == true || shippingStatus?.contains("complete") == true -> {
                        viewModel._deliveredUiState.emit(HistoryTransactionUiState.ShowLoading)
                    }

                    else -> {
                        viewModel._historyTransactionUiState.emit(HistoryTransactionUiState.ShowLoading)
                    }
                }
            }

            is Resource.Error -> {
                when {
                    shippingStatus?.contains("delivered") == true || shippingStatus?.contains("complete") == true -> {
                        // Error keeps both message and code whichever flow is chosen.
                        viewModel._deliveredUiState.emit(
                            HistoryTransactionUiState.ShowError(
                                message = value.errorMessage,
                                code = value.errorCode
                            )
                        )
                    }

                    else -> {
                        viewModel._historyTransactionUiState.emit(
                            HistoryTransactionUiState.ShowError(
                                message = value.errorMessage,
                                code = value.errorCode
                            )
                        )
                    }
                }
            }

            is Resource.Success -> {
                when {
                    shippingStatus?.contains("delivered") == true || shippingStatus?.contains("complete") == true -> {
                        viewModel._deliveredUiState.emit(HistoryTransactionUiState.ShowData(value.data))
                    }

                    else -> {
                        viewModel._historyTransactionUiState.emit(HistoryTransactionUiState.ShowData(value.data))
                    }
                }
            }
        }
    }
}
