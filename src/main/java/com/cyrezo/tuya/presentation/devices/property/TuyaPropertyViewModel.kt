/*
 * Backs a device property screen by loading one device and then renaming it, toggling its offline
 * notification or deleting it through DeviceControlUseCase. Each action launches a coroutine in
 * viewModelScope and maps every Resource state from the use case onto flows the UI collects.
 * Failures from all four actions go to the one shared error flow. The brand field is sent with
 * updates and deletes and is used in analytics, so callers set it before those calls.
 */
package com.cyrezo.tuya.presentation.devices.property

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.tuya.domain.model.DeviceData
import com.cyrezo.tuya.domain.usecase.devicecontrol.DeviceControlUseCase

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class TuyaPropertyViewModel(
    private val userData: UserData,
    private val useCase: DeviceControlUseCase,
    private val analyticsHelper: AnalyticsHelper
): ViewModel() {

    /**
     * Has no replay, so a confirmed new name is dropped if no collector is subscribed when it is
     * emitted.
     */
    private val _renameDevice = MutableSharedFlow<String>()
    val renameDevice: SharedFlow<String> = _renameDevice.asSharedFlow()

    /**
     * Starts as an empty DeviceData and holds the last device that loaded successfully.
     */
    private val _deviceBean= MutableStateFlow(DeviceData())
    val deviceBean = _deviceBean

    /**
     * Starts true so the screen shows loading before getDevice gets its first response.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading = _isLoading.asStateFlow()

    /**
     * Mirrors the last loaded device, and trackEvent reads its serial, name and category.
     */
    var deviceData = DeviceData()

    private val _error = MutableSharedFlow<String>()
    val error = _error.asSharedFlow()

    private val _navigateToHome = MutableSharedFlow<Boolean>()
    val navigateToHome = _navigateToHome.asSharedFlow()

    private val _updateDisableNotification = MutableSharedFlow<String>()
    val updateDisableNotification = _updateDisableNotification.asSharedFlow()

    /**
     * Set when the ViewModel is created, so the reported delete duration counts from screen
     * creation, not from the delete call.
     */
    val analyticsStartTime: Long = System.currentTimeMillis()

    var brand = ""

    /**
     * If getDeviceById returns null, nothing is collected and isLoading stays true. A Success with
     * null data clears loading but keeps the previous device.
     */
    fun getDevice(devId: String) {
        viewModelScope.launch {
            useCase.getDeviceById(devId)?.collect { response ->
                when (response) {
                    is Resource.Success -> {
                        _isLoading.value = false
                        response.data?.let {
                            _deviceBean.emit(it)
                            deviceData = it
                        }
                    }
                    is Resource.Error -> {
                        _isLoading.value = false
                        _error.emit(response.errorMessage.toString())
                    }
                    is Resource.Loading -> {
                        _isLoading.value = true
                    }
                }
            }
        }
    }

    /**
     * Emits the name only after the backend reports success, so the UI shows a rename only once it
     * is confirmed.
     */
    fun updateTuyaDevice(name: String, devId: String) {
        viewModelScope.launch {
            useCase.updateTuya(userData.msisdn, devId, brand, name).collect {
                when (it) {
                    is Resource.Success -> {
                        Timber.d("Success $name")
                        _renameDevice.emit(name)
                    }
                    is Resource.Loading -> {}
                    is Resource.Error -> {
                        _error.emit(it.errorMessage.toString())
                    }
                }
            }
        }
    }

    fun updateDisableNotification(devId: String, disableNotification: String, isEnabled: Boolean) {
        viewModelScope.launch {
            // Only disableNotification is sent. isEnabled just picks which confirmation text is
            // emitted.
            useCase.updateTuya(userData.msisdn, devId, brand, disableNotification = disableNotification).collect {
                when (it) {
                    is Resource.Success -> {
                        val message = if(isEnabled) "Offline notification enabled" else "Offline notification disabled"
                        _updateDisableNotification.emit(message)
                    }
                    is Resource.Loading -> {}
                    is Resource.Error -> {
                        _error.emit(it.errorMessage.toString())
                    }
                }
            }
        }
    }

    /**
     * On success, the local database copy is removed before navigating home, so the home screen
     * does not list the deleted device.
     */
    fun deleteTuyaDevice(devId: String) {
        viewModelScope.launch {
            useCase.deleteTuya(userData.msisdn, devId).collect {
                when (it) {
                    is Resource.Success -> {
                        useCase.deleteTuyaFromDatabase(devId)
                        _navigateToHome.emit(true)
                        trackEvent(isSuccess = true)
                    }
                    is Resource.Loading -> {}
                    is Resource.Error -> {
                        _error.emit(it.errorMessage.toString())
                        trackEvent(isSuccess = false, message = it.errorMessage.toString())
                    }
                }
            }
        }
    }

    /**
     * Success reports 1 with message "OK". Failure reports 0 with the given message, for example a
     * "timeout" error gives success 0 and message "timeout". The action is always "delete".
     */
    fun trackEvent(isSuccess: Boolean, message: String? = null) {
        analyticsHelper.trackEventAnalytics(
            eventName = "device_action",
            properties = EventProperties(
                success = if (isSuccess) 1 else 0,
                duration = analyticsDurationInSeconds(analyticsStartTime),
                message = if (isSuccess) "OK" else message,
                id_param = deviceData.sensorSerial,
                details = deviceData.sensorName,
                parent = deviceData.category,
                child = brand,
                action = "delete"
            )
        )
    }
}
