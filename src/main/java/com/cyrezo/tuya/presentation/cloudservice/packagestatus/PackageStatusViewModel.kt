/*
 * Fetches a device's cloud status through the use case and republishes each response as a UI state
 * on a replaying shared flow. getCloudStatus collects the use case's flow on the IO dispatcher,
 * switches to Main for each response, and maps Loading, Success and Error to ShowLoading,
 * ShowCloudStatus and CommonError.
 */
package com.cyrezo.tuya.presentation.cloudservice.packagestatus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.CloudStatusUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PackageStatusViewModel(private val useCase: CloudServiceUseCase): ViewModel() {

    /**
     * Replays the latest state: a state emitted while nothing collects is delivered to the next
     * collector.
     */
    private val _cloudStatusUiState = MutableSharedFlow<CloudStatusUiState>(replay = 1)
    val cloudStatusUiState: SharedFlow<CloudStatusUiState> = _cloudStatusUiState

    /**
     * Each call starts a new collection in viewModelScope, which is cancelled when the ViewModel
     * is cleared; overlapping calls can interleave their states.
     */
    fun getCloudStatus(brand: String, deviceSerial: String) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.getCloudStatus(brand, deviceSerial).collect { response ->

                withContext(Dispatchers.Main) {
                    when (response) {
                        is Resource.Loading -> _cloudStatusUiState.emit(CloudStatusUiState.ShowLoading)
                        is Resource.Success -> response.data?.data?.let {
                            _cloudStatusUiState.emit(CloudStatusUiState.ShowCloudStatus(it))
                        }
                        is Resource.Error -> response.errorMessage?.let { errorMessage ->
                            _cloudStatusUiState.emit(CloudStatusUiState.CommonError(errorMessage))
                        }
                    }
                }
            }
        }
    }
}
