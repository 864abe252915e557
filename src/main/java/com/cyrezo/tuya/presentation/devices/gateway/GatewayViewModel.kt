/*
 * Keeps the online status and sub-device list of one gateway, identified by deviceId, and exposes
 * both as LiveData. getDevice collects a device flow and posts whether the gateway's own entry is
 * online. loadDevices fetches the sub-devices once and passes the result on, reshaped. deviceId
 * must be set before either call.
 */
package com.cyrezo.tuya.presentation.devices.gateway

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.DeviceStatus
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import com.cyrezo.tuya.domain.usecase.gateway.GatewayUseCase
import com.tuya.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GatewayViewModel(
    private val gatewayUseCase: GatewayUseCase,
    private val deviceUseCase: DeviceUseCase
): ViewModel() {
    /**
     * Must be assigned before getDevice or loadDevices. loadDevices returns early while it is
     * null, and getDevice matches each serialNumber against it.
     */
    var deviceId: String? = null

    private val _onlineStatus = MutableLiveData<Boolean>()
    val onlineStatus: LiveData<Boolean> = _onlineStatus

    /**
     * Starts as Loading with an empty list, so observers see a loading state before the first load
     * finishes.
     */
    private val _gwSubDevices: MutableLiveData<Resource<List<DeviceBean>>> = MutableLiveData(Resource.Loading(emptyList()))
    val gwSubDevices: LiveData<Resource<List<DeviceBean>>> = _gwSubDevices

    fun getDevice() {
        viewModelScope.launch {
            deviceUseCase.getGateway(true, deviceId)
                .collectLatest {
                    // The gateway is online only if its own entry reports ONLINE
                    val status = it.data?.firstOrNull { d -> d.serialNumber == deviceId }?.deviceStatus
                    // Null data or no entry with a matching serialNumber also posts false, so the
                    // gateway then shows as offline.
                    _onlineStatus.postValue(status == DeviceStatus.ONLINE)
                }
        }
    }

    fun loadDevices() {
        viewModelScope.launch {
            val resource = gatewayUseCase.loadGwSubDevices(
                deviceId = deviceId ?: return@launch
            )
            // An Error result is rebuilt with code 111, and with an empty message when none is
            // given. A Loading result posts nothing and ends the coroutine.
            _gwSubDevices.postValue(
                when(resource) {
                    is Resource.Success-> {
                        // A success with null data becomes an empty list, so observers never get
                        // null on success.
                        val data = resource.data?: emptyList()
                        Resource.Success(data)
                    }
                    is Resource.Error -> Resource.Error(111, resource.errorMessage?: "")
                    is Resource.Loading -> return@launch
                }
            )
        }
    }
}
