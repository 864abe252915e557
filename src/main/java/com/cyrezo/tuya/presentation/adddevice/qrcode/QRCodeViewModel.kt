package com.cyrezo.tuya.presentation.adddevice.qrcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.tuya.domain.model.DeviceInstallationInfo
import com.cyrezo.tuya.domain.model.NetworkInfo
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import com.cyrezo.tuya.domain.usecase.installation.camera.TuyaIPCInstallationUseCase
import com.tuya.smart.sdk.enums.ActivatorModelEnum
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class QRCodeViewModel(
    private val useCase: TuyaIPCInstallationUseCase
) : ViewModel() {

    private val _state = MutableLiveData<TuyaInstallationState>(TuyaInstallationState.Init)
    val state: LiveData<TuyaInstallationState> = _state

    /**
     * The pairing of this screen. It keeps running while the installation screen shows its
     * progress, because the camera reports its activation through the listener given with the QR
     * code.
     */
    private var job: Job? = null

    fun generateQRCode(networkInfo: NetworkInfo) {
        if (job != null) return
        job = viewModelScope.launch {
            useCase.generateQRCode(
                DeviceInstallationInfo(networkInfo, installMode = ActivatorModelEnum.TY_QR)
            ).collect {
                _state.value = it
            }
        }
    }

    fun finish() {
        job?.cancel()
        job = null
        useCase.finish()
    }

    override fun onCleared() {
        finish()
        super.onCleared()
    }
}
