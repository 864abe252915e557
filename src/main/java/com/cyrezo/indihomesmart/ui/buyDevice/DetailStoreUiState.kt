/*
 * Store-detail screen states: loading, success with a nullable list of DataDetailStore, or an
 * error with an optional message.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import com.cyrezo.indihomesmart.common.data.source.remote.response.DataDetailStore

sealed class DetailStoreUiState {
    object ShowLoading: DetailStoreUiState()
    data class OnSuccess(
        val data: List<DataDetailStore>?,
    ) : DetailStoreUiState()

    data class CommonError(val errorMessage: String?) : DetailStoreUiState()
}
