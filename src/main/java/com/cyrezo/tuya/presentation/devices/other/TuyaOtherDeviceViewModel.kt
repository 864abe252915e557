/*
 * Tracks whether one device is online. setupDevice collects the use case's flow for a device ID,
 * turns each Resource into a nullable Boolean and posts it to onlineStatus, which the UI observes.
 */
package com.cyrezo.tuya.presentation.devices.other

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.OtherDeviceData
import com.cyrezo.tuya.domain.usecase.otherdevice.OtherDeviceUseCase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TuyaOtherDeviceViewModel(
    private val useCase: OtherDeviceUseCase,
) : ViewModel() {

    private val _onlineStatus : MutableLiveData<Boolean?> = MutableLiveData()
    val onlineStatus: LiveData<Boolean?> get() = _onlineStatus

    fun setupDevice(deviceId: String){
        viewModelScope.launch {
            useCase.setupDevice(deviceId).collectLatest {
                // Error and Loading both post true, so the device shows as online until a Success
                // says otherwise.
                when(it){
                    is Resource.Error -> _onlineStatus.postValue(true)
                    is Resource.Loading -> _onlineStatus.postValue(true)
                    is Resource.Success ->{
                        // A Success with null data posts null.
                        _onlineStatus.postValue(it.data?.isOnline)
                    }
                }
            }
        }
    }
}
