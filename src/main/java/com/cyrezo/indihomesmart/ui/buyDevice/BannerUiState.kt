/*
 * Holds the three states of loading banners: a list that may be null, an optional error message,
 * or loading.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import com.cyrezo.indihomesmart.common.domain.model.BannerData

sealed class BannerUiState{
    data class ShowBanner(val listBanner: List<BannerData>?): BannerUiState()
    data class ShowError(val message: String?): BannerUiState()
    object ShowLoading: BannerUiState()
}
