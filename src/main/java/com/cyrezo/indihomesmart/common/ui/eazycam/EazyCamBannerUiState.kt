/*
 * Sealed set of banner states, so a `when` over them covers loading, banner and error
 * exhaustively.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.domain.model.EazyCamAttributesDomain

sealed class EazyCamBannerUiState {
    object ShowLoading : EazyCamBannerUiState()
    /**
     * Data is nullable, so a shown banner may carry no attributes.
     */
    data class ShowBanner(val data : EazyCamAttributesDomain?) : EazyCamBannerUiState()
    data class ShowError(val message : String?) : EazyCamBannerUiState()
}
