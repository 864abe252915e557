/*
 * States for loading one product's detail: loading, success with a nullable product, or an error
 * with a nullable message.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import com.cyrezo.indihomesmart.common.data.source.remote.response.Product

sealed class DetailDeviceUiState {
    object ShowLoading : DetailDeviceUiState()

    data class OnSuccess(val data: Product?) : DetailDeviceUiState()

    data class CommonError(val errorMessage: String?) : DetailDeviceUiState()
}
