/*
 * The transaction history screen can be in one of three states: loading, a list of products that
 * may be null, or an error.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.domain.model.ProductEazyCamDomain

sealed class HistoryTransactionUiState {
    object ShowLoading : HistoryTransactionUiState()
    data class ShowData(val data: List<ProductEazyCamDomain>?) : HistoryTransactionUiState()
    /**
     * The message and the code can each be null, so whatever shows the error needs a fallback.
     */
    data class ShowError(val message: String?, val code: Int?) : HistoryTransactionUiState()
}
