/*
 * The UnActiveCloud list can be loading, be shown as a list that may be null, or have failed with
 * a message that may be null.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.domain.model.DataUnActiveCloudDomain

sealed class UnActiveCloudUiState {
    object ShowLoading : UnActiveCloudUiState()

    data class ShowData(
        val data: List<DataUnActiveCloudDomain>?
    ) : UnActiveCloudUiState()

    data class ShowError(
        val message: String?
    ) : UnActiveCloudUiState()
}
