/*
 * States for fetching the cloud status: loading, the returned DataStatus, or an error message.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate

import com.cyrezo.indihomesmart.common.data.source.remote.response.DataStatus

sealed class CloudStatusUiState {

    object ShowLoading : CloudStatusUiState()

    data class ShowCloudStatus(val data: DataStatus) : CloudStatusUiState()

    data class CommonError(val errorMessage: String) : CloudStatusUiState()
}
