/*
 * Covers the three states of the search-history screen: loaded queries, an error message, or
 * loading.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import com.cyrezo.indihomesmart.common.domain.model.Search

sealed class HistorySearchUiState {
    data class ShowHistorySearch(val data: List<Search>) : HistorySearchUiState()
    data class ShowError(val message: String) : HistorySearchUiState()
    object ShowLoading : HistorySearchUiState()

}
