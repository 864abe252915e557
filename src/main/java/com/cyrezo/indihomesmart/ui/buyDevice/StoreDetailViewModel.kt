/*
 * Maps the use case's store-by-id flow into UI states: each Resource becomes a loading, success or
 * error state and is emitted to a shared flow that the screen collects. Collection runs on the IO
 * dispatcher, while each emit runs on Main.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.buyDevice.BuyDeviceUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoreDetailViewModel(private val useCase: BuyDeviceUseCase) : ViewModel() {
    /**
     * Has no replay and no buffer, so a state emitted while no collector is subscribed is lost.
     * With collectors present, emit suspends until they take it.
     */
    internal var _detailStoreUiState = MutableSharedFlow<DetailStoreUiState>()
    var detailStoreUiState: MutableSharedFlow<DetailStoreUiState> = this._detailStoreUiState

    fun getStoreById(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.getStoreById(id).collect{ it ->
                withContext(Dispatchers.Main){
                    val loadingState = when(it){
                        is Resource.Loading -> DetailStoreUiState.ShowLoading
                        is Resource.Success -> DetailStoreUiState.OnSuccess(it.data?.data)
                        is Resource.Error -> DetailStoreUiState.CommonError(it.errorMessage)
                    }

                    _detailStoreUiState.emit(loadingState)
                }
            }
        }
    }
}
