/*
 * Holds the live state of one door sensor screen, exposed as StateFlow and LiveData for the UI.
 * setupDevice is meant to run first: it stores the device id, brand and category, then collects
 * the use case's setup stream into the open state, battery, online flag, name and notification
 * settings. onUpdateStatus later applies pushed status maps onto the same open and battery flows.
 * getHistory and clearHistory drive the history state, and updateNotificationSetting only logs its
 * outcome. When the view model is cleared, an analytics event reports the online flag, the name
 * and the time since construction.
 */
package com.cyrezo.tuya.presentation.devices.doorsensor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.tuya.domain.model.BatteryStatus
import com.cyrezo.tuya.domain.model.DoorSensorData
import com.cyrezo.tuya.domain.model.DoorSensorNotification
import com.cyrezo.tuya.domain.usecase.doorsensor.DoorSensorUseCase
import com.cyrezo.tuya.utils.TuyaDeviceStatus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import timber.log.Timber

class TuyaDoorSensorViewModel(private val useCase: DoorSensorUseCase, private val analyticsHelper: AnalyticsHelper): ViewModel(){

    /**
     * Null until setupDevice runs; while it is null, getHistory and updateNotificationSetting do
     * nothing.
     */
    var deviceId: String? = null

    /**
     * Last successful snapshot from setupDevice; getHistory reads its brand.
     */
    var data: DoorSensorData? = null

    private val _sensorStatus = MutableStateFlow(false)
    val sensorStatus: StateFlow<Boolean> = _sensorStatus.asStateFlow()

    private val _battery = MutableStateFlow(BatteryStatus.HIGH)
    val battery: StateFlow<BatteryStatus> = _battery.asStateFlow()

    /**
     * Starts as Loading(true) before any history is requested, whereas clearHistory resets it to
     * Init.
     */
    private val _histories = MutableStateFlow<HistoryState>(HistoryState.Loading(true))
    val histories: StateFlow<HistoryState> = _histories.asStateFlow()

    private val _error = MutableSharedFlow<String>()
    val error: SharedFlow<String> = _error.asSharedFlow()

    private val _onlineStatus = MutableLiveData<Boolean>()
    val onlineStatus : LiveData<Boolean> = _onlineStatus

    private val _isLoading = MutableLiveData<Boolean>()
    var isLoading : LiveData<Boolean> = _isLoading

    private val _deviceName = MutableLiveData<String>()
    var deviceName : LiveData<String> = _deviceName

    private val _notificationSetting = MutableLiveData<DoorSensorNotification>()
    var notificationSetting : LiveData<DoorSensorNotification> = _notificationSetting

    var brand: String = ""

    var category: String = ""

    /**
     * Captured when the view model is constructed, so onCleared measures the whole lifetime of the
     * screen.
     */
    private var viewPageStartTime: Long = System.currentTimeMillis()

    fun setupDevice(deviceId: String, category: String, brand: String) {

        this.deviceId = deviceId
        this.category = category
        this.brand = brand
        // Each call launches another collector without cancelling an earlier one, so both would
        // write the same state.
        viewModelScope.launch {

            useCase.setupDevice(
                deviceId
            ).collect{
                if (it is Resource.Success) {
                    // Loading is cleared before the null check, so a Success with null data stops
                    // the spinner but leaves every other value unchanged.
                    _isLoading.value = false
                    val sensorData = it.data ?: return@collect
                    data = sensorData
                    _sensorStatus.value = sensorData.isOpen
                    _battery.value = sensorData.batteryStatus

                    _onlineStatus.postValue(sensorData.isOnline)

                    _deviceName.value = sensorData.deviceName

                    _notificationSetting.value = sensorData.notificationSetting

                } else if (it is Resource.Error){
                    _isLoading.value = false
                    // An Error marks the device offline, and onCleared then reports the session
                    // with success 0.
                    _onlineStatus.postValue(false)
                } else if (it is Resource.Loading) {
                    _isLoading.value = true
                }
            }

        }
    }

    fun setupDeviceFirebase(deviceId: String): LiveData<List<TuyaDeviceStatus>?> {
        return useCase.getTuyaLiveData(deviceId)
    }

    /**
     * Entries are applied in list order. When several entries carry the same key, the last one
     * wins.
     */
    fun onUpdateStatus(data: List<TuyaDeviceStatus>) {
        viewModelScope.launch {
            data.forEach {
                if (it.newStatus.containsKey("doorcontact_state")) {
                    val isOpen =
                        it.newStatus["doorcontact_state"] as? Boolean ?: false
                    _sensorStatus.value = isOpen
                }
                if (it.newStatus.containsKey("battery_state")) {
                    val batteryString  =it.newStatus["battery_state"] as? String

                    batteryString?.let {
                        // Upper-cased so the raw value matches the BatteryStatus constant names;
                        // a value that matches none, or a null or non-String value, leaves the
                        // battery unchanged.
                        val batteryStatus = BatteryStatus.fromName(it) ?: return@let
                        _battery.value = batteryStatus
                    }
                }
            }
        }
    }

    fun getHistory() {
        viewModelScope.launch {
            deviceId?.let {
                useCase.getDeviceLogs(
                    brand = data?.brand ?: "tuya",
                    deviceId ?: "",
                    eventId = listOf("7"),
                    code = listOf("doorcontact_state")
                ).collectLatest {
                    // Loading emissions are ignored, so the previous history state stays visible.
                    // A null or empty list and a failed request both end as Error("Empty").
                    if (it is Resource.Success) {
                        it.data.takeIf { !it.isNullOrEmpty() }?.let {
                            _histories.value = HistoryState.Success(it)
                        } ?: run {
                            _histories.value =
                                HistoryState.Error("Empty")
                        }
                    } else if (it is Resource.Error){
                        _histories.value = HistoryState.Error("Empty")
                    }
                }
            }
        }
    }

    /**
     * Init is distinct from the initial Loading state.
     */
    fun clearHistory() {
        _histories.value = HistoryState.Init
    }

    fun updateNotificationSetting(notificationSetting: DoorSensorNotification) {
        deviceId?.let{ deviceId ->
            viewModelScope.launch {
                // The outcome is only logged. The notificationSetting LiveData is not updated
                // here, so it keeps the value from the last setup.
                useCase.updateDeviceNotification(deviceId, notificationSetting).collect {
                    if (it is Resource.Success) {
                        Timber.d("Success")
                    } else if (it is Resource.Error){
                        Timber.d("Error")
                    }
                }
            }
        }
    }

    override fun onCleared() {
        // success and message depend on the latest online value. A value that was never set is
        // null and counts as offline, giving 0 and "Device offline". The id and name are null if
        // setup never completed.
        analyticsHelper.trackEventAnalytics(
            "device_live",
            EventProperties(
                success = if (_onlineStatus.value == true) 1 else 0,
                duration = analyticsDurationInSeconds(viewPageStartTime),
                message = if (_onlineStatus.value == true) "OK" else "Device offline",
                id_param = deviceId,
                details = _deviceName.value,
                parent = category,
                child = brand
            )
        )
        super.onCleared()
    }


}
