/*
 * Drives the adding of sub devices under a gateway. The activity sets brand and deviceId first,
 * and then installDevice and saveDeviceToServer turn use-case flows into StateFlows of
 * installation state. Each StateFlow starts at Init and stays active in viewModelScope while it is
 * collected. Search completion, update success and response errors are one-shot LiveData flags,
 * which the UI resets through the matching acknowledge methods after handling them.
 */
package com.cyrezo.tuya.presentation.adddevice.gateway

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import com.cyrezo.tuya.domain.usecase.installation.TuyaInstallationUseCase
import com.tuya.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class AddTuyaSubDeviceViewModel(
    private val installationUseCase: TuyaInstallationUseCase
) : ViewModel() {

    var brand: String? = null
    var deviceId: String? = null

    private val _onSearchFinish = MutableLiveData<Boolean>(false)
    val onSearchFinish: LiveData<Boolean> = _onSearchFinish

    private val _onUpdateSuccess = MutableLiveData(false)
    val onUpdateSuccess: LiveData<Boolean> = _onUpdateSuccess

    private val _onResponseError = MutableLiveData<String>("")
    val onResponseError: LiveData<String> = _onResponseError

    /**
     * Builds a new StateFlow on each call; when no deviceId is set it emits a single Error instead
     * of calling the use case.
     */
    fun installDevice(): StateFlow<TuyaInstallationState> =
        (deviceId?.let {
            installationUseCase.installGatewaySubDevice(it)
        } ?: flow {
            emit(TuyaInstallationState.Error("Device ID is Empty", ""))
        }).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            TuyaInstallationState.Init
        )

    fun updateTuyaDevice(deviceBean: DeviceBean) {

    }

    fun saveDeviceToServer(device: DeviceBean): StateFlow<TuyaInstallationState> {
        with(installationUseCase.addTuya(device)) {
            return this.transform {
                // Maps each Resource from the upload: Success becomes Completed with the sent
                // device, Error keeps its message or falls back to a generic one, and any other
                // kind resets to Init.
                emit(when(it) {
                    is Resource.Success -> {
                        TuyaInstallationState.Completed(device)
                    }
                    is Resource.Error -> {
                        TuyaInstallationState.Error(it.errorMessage ?: "Something went wrong, when sending data to server", "")
                    }
                    else -> {
                        TuyaInstallationState.Init
                    }
                })
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = TuyaInstallationState.Init
            )
        }
    }

    // Waits five seconds for further sub devices, then reports the search as finished
    fun waitAnotherSubDevice() {
        viewModelScope.launch {
            val timer = 5
            // Launched in viewModelScope, so clearing the view model cancels the delay and no
            // finish is posted.
            repeat(timer) { delay(1000) }
            if (timer == 5) {
                _onSearchFinish.postValue(true)
            }
        }
    }

    fun stopSearchSubDevice() {
        installationUseCase.finish()
    }

    /**
     * Resets the flag after the UI has reacted, so an observer that attaches again does not see
     * the finish event a second time.
     */
    fun onSearchFinished() {
        _onSearchFinish.postValue(false)
    }

    fun onUpdateSuccess() {
        _onUpdateSuccess.postValue(false)
    }

    fun onResponseErrorShowed() {
        _onResponseError.postValue(null)
    }

}
