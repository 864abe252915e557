/*
 * Turns a device filter choice into a live energy reading for the dashboard. onChangeDeviceFilter
 * stores the chosen serial number and picks either the single-device stream or the all-devices
 * stream from EnergyUseCase, and each stream is collected in viewModelScope. Success results are
 * reshaped by onSuccessFetchRealtime into a DailyEnergyDetail posted to energyConsumption, while
 * loading and error results are only logged.
 */
package com.cyrezo.tuya.presentation.dashboard.realtime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.DailyEnergyDetail
import com.cyrezo.indihomesmart.common.domain.model.DeviceFilterData
import com.cyrezo.indihomesmart.common.domain.model.EnergyRealtimeData
import com.cyrezo.indihomesmart.common.domain.usecase.energy.EnergyUseCase
import com.cyrezo.indihomesmart.common.utils.extensions.formatDecimal

import kotlinx.coroutines.launch

import timber.log.Timber

class RealtimeEnergyViewModel(
    private val useCase: EnergyUseCase
) : ViewModel() {

    private val _energyConsumption = MutableLiveData<DailyEnergyDetail>()
    val energyConsumption: LiveData<DailyEnergyDetail> get() = _energyConsumption

    /**
     * Starts empty and is written only in onChangeDeviceFilter, which then reads it to choose the
     * stream.
     */
    private var currentSerialNumber = ""

    fun onChangeDeviceFilter(filter: DeviceFilterData) {
        currentSerialNumber = filter.deviceData.serialNumber

        // An empty serial and the value "0" both select the aggregate stream; e.g. serial "0" goes
        // to fetchAllRealtimeEnergy, while "ABC1" goes to fetchRealtimeEnergy("ABC1").
        if (currentSerialNumber.isNotEmpty() && currentSerialNumber != "0") {
            fetchRealtimeEnergy(currentSerialNumber)
        } else {
            fetchAllRealtimeEnergy()
        }
    }

    private fun fetchAllRealtimeEnergy() {
        viewModelScope.launch {
            useCase.getAllRealtimeEnergyConsumption().collect { resource ->
                when (resource) {
                    is Resource.Success -> resource.data?.let {
                        // A Success with null data is skipped, so energyConsumption keeps its
                        // previous value.
                        onSuccessFetchRealtime(it, isAllDevice = true)
                    }
                    is Resource.Loading -> Timber.d("Realtime All Loading")
                    is Resource.Error -> Timber.d("Realtime All Error")
                }
            }
        }
    }

    private fun fetchRealtimeEnergy(deviceSerial: String) {
        viewModelScope.launch {
            useCase.getRealtimeEnergyConsumption(deviceSerial).collect { resource ->
                when (resource) {
                    is Resource.Success -> resource.data?.let { onSuccessFetchRealtime(it) }
                    is Resource.Loading -> Timber.d("Realtime Loading")
                    is Resource.Error -> Timber.d("Realtime Error")
                }
            }
        }
    }

    private fun onSuccessFetchRealtime(data: EnergyRealtimeData, isAllDevice: Boolean = false) {
        // postValue hands the update to the main thread from the collecting coroutine; on the
        // all-devices path the voltage is replaced by -1.0 instead of the reported value.
        _energyConsumption.postValue(
            DailyEnergyDetail(
                totalPower = data.totalPower.formatDecimal(2),
                totalCurrent = data.totalCurrent.formatDecimal(2),
                totalVoltage = if (isAllDevice) -1.0 else data.totalVoltage.formatDecimal(2)
            )
        )
    }

}
