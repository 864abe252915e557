/*
 * Routes the Resource stream of banner attributes into the view model's _eazyCamBannerUiState, so
 * the banner moves through ShowLoading, then ShowError or ShowBanner as the source flow reports.
 * Each incoming value yields exactly one emitted state.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.EazyCamAttributesDomain
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal class GetEazyCamBannerCollector(
    private val viewModel: EazyCamViewModel
) : FlowCollector<Resource<EazyCamAttributesDomain>> {
    override suspend fun emit(value: Resource<EazyCamAttributesDomain>) {
        when (value) {
            is Resource.Loading -> {
                viewModel._eazyCamBannerUiState.emit(EazyCamBannerUiState.ShowLoading)
            }

            is Resource.Error -> {
                viewModel._eazyCamBannerUiState.emit(
                    EazyCamBannerUiState.ShowError(
                        value.errorMessage
                    )
                )
            }

            is Resource.Success -> {
                // Success carries a single EazyCamAttributesDomain, wrapped as ShowBanner without
                // changes.
                viewModel._eazyCamBannerUiState.emit(
                    EazyCamBannerUiState.ShowBanner(
                        value.data
                    )
                )
            }
        }
    }
}
