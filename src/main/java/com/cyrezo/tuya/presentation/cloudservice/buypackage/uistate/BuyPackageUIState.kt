/*
 * The states the buy-package screen can render: loading, a DataCloud list, a postpaid ProductCloud
 * list, an error message, or an empty state.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate

import com.cyrezo.indihomesmart.common.data.source.remote.response.DataCloud
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProductCloud

sealed class BuyPackageUIState {

    object ShowLoading : BuyPackageUIState()

    data class ShowCloudServices(val data: List<DataCloud>) : BuyPackageUIState()

    data class ShowCloudServicesPostpaid(val data: List<ProductCloud>) : BuyPackageUIState()

    data class CommonError(val errorMessage: String) : BuyPackageUIState()

    object ShowEmptyState : BuyPackageUIState()
}
