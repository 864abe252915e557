/*
 * Turns each banner Resource into a BannerUiState and pushes it into ShopViewModel.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.BannerData

import kotlinx.coroutines.flow.FlowCollector

internal class BannerCollector(private val model: ShopViewModel) : FlowCollector<Resource<List<BannerData>>> {
    override suspend fun emit(value: Resource<List<BannerData>>) {
        val uiState = when (value) {
            is Resource.Loading -> BannerUiState.ShowLoading
            is Resource.Success -> BannerUiState.ShowBanner(value.data)
            is Resource.Error -> BannerUiState.ShowError(value.errorMessage)
        }
        // Saved before the emit so emitSavedBanner can later replay the latest state, because the
        // shared flow keeps no replay.
        model.bannerState = uiState
        model._banner.emit(uiState)
    }
}
