/*
 * The order list can be loading, have succeeded with a list that may be null, or have failed.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.domain.model.OrderEazyCamDomain

sealed class OrderEazyCamUiState {
    object ShowLoading : OrderEazyCamUiState()
    data class OnSuccess(
        val data: List<OrderEazyCamDomain>?
    ) : OrderEazyCamUiState()

    /**
     * Only a message is carried here, and it may be null, unlike the history error, which also has
     * a code.
     */
    data class OnError(
        val message: String?
    ) : OrderEazyCamUiState()
}
