/*
 * Backs a camera screen by passing the repository's bitrate and clarity LiveData straight through,
 * starting clarity changes on tap and mapping the cloud-service status flow into UI states.
 * Clarity errors go to errorMessage, and a flag stops a second change from starting while one is
 * still loading. Cloud status is collected on the IO dispatcher and replayed to collectors that
 * subscribe late.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import com.cyrezo.tuya.domain.repository.ICameraControlRepository
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.CloudStatusUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class NewTuyaSmartCameraViewModel(
    private val repo: ICameraControlRepository,
    private val useCase: CloudServiceUseCase
) : ViewModel() {

    /**
     * True only while the latest clarity change reports Loading; it is read and written from
     * viewModelScope on the main dispatcher.
     */
    private var isOnChangeClarity: Boolean = false

    val bitrate: LiveData<Double> = repo.bitrate
    val clarity: LiveData<Int> = repo.clarityState

    /**
     * Replays the last state: the activity asks for the status in onCreate, before its collector
     * subscribes (at ON_CREATE), so a fast reply is not lost.
     */
    private val _cloudStatusUiState = MutableSharedFlow<CloudStatusUiState?>(replay = 1)
    val cloudStatusUiState: SharedFlow<CloudStatusUiState?> get() = _cloudStatusUiState

    /**
     * Starts as an empty string. Because this is a StateFlow, the same message emitted twice in a
     * row reaches collectors only once.
     */
    private val _errorMessage = MutableStateFlow<String?>("")
    val errorMessage: StateFlow<String?> get() = _errorMessage

    fun onTapClarity(value:Int){
        if(isOnChangeClarity) return
        viewModelScope.launch {
            repo.changeClarity(value).collect{
                when(it){
                    is Resource.Error -> _errorMessage.emit(it.errorMessage ?: "")
                    else->{}
                }
                // Set after every emission, so it clears once the change ends in Success or Error
                // and later taps are accepted again.
                isOnChangeClarity = it is Resource.Loading
            }
        }
    }

    fun getCloudStatus(brand: String, deviceSerial: String) {
        // Emitting into the shared flow from IO is allowed; each collector chooses its own
        // dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            useCase.getCloudStatus(brand, deviceSerial)
                .collect {
                    val cloudStatus = when (it) {
                        is Resource.Loading -> CloudStatusUiState.ShowLoading
                        is Resource.Success -> it.data?.let { data ->
                            CloudStatusUiState.ShowCloudStatus(data.data)
                        } ?: CloudStatusUiState.CommonError("")
                        is Resource.Error -> CloudStatusUiState.CommonError(it.errorMessage ?: "")
                    }
                    // Success without data and Error without a message both map to CommonError
                    // with an empty message.
                    cloudStatus?.let { _cloudStatusUiState.emit(it) }
                }
        }
    }
}
