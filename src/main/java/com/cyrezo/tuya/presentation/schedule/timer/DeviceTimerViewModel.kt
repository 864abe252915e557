/*
 * Passes the device id to the repository and turns a timer request into a flow of Resource states.
 * addTimer wraps dpCode and the seconds in a one-item Commands list, collects the repository's
 * flow, and maps each state onto loading and timerAddObserver. Both coroutines run in
 * viewModelScope, so they are cancelled when the view model is cleared.
 */
package com.cyrezo.tuya.presentation.schedule.timer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.Commands
import com.cyrezo.tuya.data.repository.TuyaDeviceTimerRepository

import kotlinx.coroutines.launch

internal class DeviceTimerViewModel(private val repository: TuyaDeviceTimerRepository) : ViewModel() {

    /**
     * Written with postValue, which may be called from any thread.
     */
    val loading = MutableLiveData<Boolean>()
    val timerAddObserver = MutableLiveData<Boolean>()

    fun setup(deviceId: String) {
        viewModelScope.launch {
            repository.setup(deviceId)
        }
    }

    /**
     * time is the duration in seconds, for example 5400 for 1 hour 30 minutes.
     */
    fun addTimer(dpCode: String, time: Int) {
        viewModelScope.launch {
            val command = listOf(Commands(dpCode, time))
            repository.addTimer(command).collect {
                when (it) {
                    is Resource.Error -> {
                        loading.postValue(false)
                        timerAddObserver.postValue(false)
                    }

                    is Resource.Loading -> loading.postValue(true)
                    is Resource.Success -> {
                        loading.postValue(false)
                        timerAddObserver.postValue(true)
                    }
                }
            }
        }
    }
}
