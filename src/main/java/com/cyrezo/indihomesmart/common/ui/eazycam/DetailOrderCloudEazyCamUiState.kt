/*
 * Models three states for loading a DetailCloudEazyCamDataDomain. Here the error and success
 * states are named OnError and OnSuccess, and both carry nullable values.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.domain.model.DetailCloudEazyCamDataDomain

sealed class DetailOrderCloudEazyCamUiState{
    object ShowLoading : DetailOrderCloudEazyCamUiState()
    data class OnError(val message: String?) : DetailOrderCloudEazyCamUiState()
    data class OnSuccess(val data: DetailCloudEazyCamDataDomain?) :
        DetailOrderCloudEazyCamUiState()
}
