/*
 * Models three states of a cloud service screen: loading, failed with a nullable message, or
 * loaded with a nullable list of CloudServiceDataDomain.
 */
package com.cyrezo.indihomesmart.common.ui.eazycam

import com.cyrezo.indihomesmart.common.domain.model.CloudServiceDataDomain

sealed class CloudEazyCamServiceUiState{
    object ShowLoading : CloudEazyCamServiceUiState()
    data class ShowError(val message: String?) : CloudEazyCamServiceUiState()
    data class ShowData(val data: List<CloudServiceDataDomain>?) :
        CloudEazyCamServiceUiState()
}
