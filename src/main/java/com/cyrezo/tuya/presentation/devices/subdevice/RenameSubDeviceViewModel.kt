/*
 * Forwards a sub-device rename to the device repository, reading the user's msisdn from UserData
 * at call time. Each Resource the repository emits is republished through renameDevice for
 * observers.
 */
package com.cyrezo.tuya.presentation.devices.subdevice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.repository.IDeviceRepository

import kotlinx.coroutines.launch

class RenameSubDeviceViewModel(private val userData: UserData, private val repository: IDeviceRepository): ViewModel() {

    private val _renameDevice = MutableLiveData<Resource<Boolean>>()
    val renameDevice: LiveData<Resource<Boolean>> = _renameDevice

    fun renameSubDevice(deviceSerial: String, nameCode: String, newName: String) {
        viewModelScope.launch {
            val msisdn = userData.msisdn
            repository.renameTuyaSubDevice(msisdn, deviceSerial, nameCode, newName).collect {
                // postValue hands each value to the main thread, so if several emissions arrive
                // before it runs, observers may see only the latest one.
                _renameDevice.postValue(it)
            }
        }
    }

}
