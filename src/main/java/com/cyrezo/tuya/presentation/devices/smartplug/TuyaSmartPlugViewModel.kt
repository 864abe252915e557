/*
 * Runs a smart plug screen. setupDevice loads the device through the use case and fills
 * smartPlugData and the observable name, switch, timer and online state. onUpdateStatus applies
 * status lists from the LiveData that setupDeviceFirebase returns. switchState sends a power
 * toggle and logs a device_action analytics event. onCleared logs a device_live event. deviceId,
 * brand and category stay empty until a setup method runs, and all analytics use whatever those
 * methods last stored.
 */
package com.cyrezo.tuya.presentation.devices.smartplug

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.tuya.domain.model.SmartPlugData
import com.cyrezo.tuya.domain.usecase.smartplug.SmartPlugUseCase
import com.cyrezo.tuya.utils.TuyaDeviceStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class TuyaSmartPlugViewModel(
    private val useCase: SmartPlugUseCase,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {

    /**
     * Stays null until a Success result arrives, so onSetTimer does nothing before the device has
     * loaded.
     */
    var smartPlugData: SmartPlugData? = null

    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _deviceName = MutableLiveData<String?>()
    val deviceName = _deviceName

    private val _switchStatus = MutableStateFlow(false)
    val switchStatus: StateFlow<Boolean> = _switchStatus.asStateFlow()

    private val _error = MutableSharedFlow<String>()
    val error = _error.asSharedFlow()

    /**
     * The first value is the countdown in seconds. The Boolean comes from a different source on
     * each path: !power on load, the requested state after a toggle, and false on a status push.
     */
    private val _timer: MutableLiveData<Pair<Int, Boolean>> = MutableLiveData()
    val timer: LiveData<Pair<Int, Boolean>> = _timer

    // analytics
    private val _onlineStatus = MutableLiveData<Boolean>()
    val onlineStatus: LiveData<Boolean> = _onlineStatus
    var analyticsStartTime = 0L
    private var viewPageStartTime = System.currentTimeMillis()
    private var deviceId = ""
    private var brand = ""
    private var category = ""

    init {
        // smartPlugData is always null at this point, so this always posts (0, false).
        _timer.postValue(Pair(smartPlugData?.countDownData?.value ?: 0, false))
    }

    /**
     * The caller observes the returned LiveData and passes each list it emits to onUpdateStatus.
     */
    fun setupDeviceFirebase(deviceId: String): LiveData<List<TuyaDeviceStatus>?> {
        this.deviceId = deviceId
        return useCase.getSmartPlugLiveData(deviceId)
    }

    fun onUpdateStatus(data: List<TuyaDeviceStatus>) {
        _isLoading.value = false
        viewModelScope.launch {
            // Only the first entry is read. An empty list leaves switch and timer unchanged, but
            // loading has already been cleared.
            val update = data.firstOrNull()
            update?.let {
                if (it.newStatus.containsKey("switch_1")) {
                    // A value that is present but not a Boolean sets the switch to false.
                    _switchStatus.value = it.newStatus["switch_1"] as? Boolean ?: false
                }
                if (it.newStatus.containsKey("countdown_1")) {
                    // Any Number is truncated to Int, so 90.5 becomes 90. A non-numeric value
                    // becomes 0.
                    val timeInt = (it.newStatus["countdown_1"] as? Number ?: 0).toInt()
                    _timer.value = Pair(timeInt, false)
                }
            }

        }
    }

    fun setupDevice(deviceId: String, category: String, brand: String) {
        this.deviceId = deviceId
        this.category = category
        this.brand = brand
        viewModelScope.launch {
            // Error clears loading and marks the device offline. Loading shows the spinner.
            // Success copies the device fields into the observable state.
            useCase.setupDevice(deviceId).collect {
                when (it) {
                    is Resource.Error -> {
                        _isLoading.value = false
                        _onlineStatus.postValue(false)
                    }
                    is Resource.Loading -> {
                        _isLoading.value = true
                    }
                    is Resource.Success -> {
                        smartPlugData = it.data
                        smartPlugData?.let {
                            _deviceName.value = it.name
                            _switchStatus.value = it.power
                            // Timer and online status use postValue, so they reach observers later
                            // on the main thread. If several posts happen before delivery, only
                            // the last one is kept.
                            _timer.postValue(
                                Pair(
                                    it.countDownData?.value ?: 0,
                                    !it.power
                                )
                            )
                            _onlineStatus.postValue(it.isOnline)
                        }
                    }
                }
            }
        }
    }

    fun switchState() {
        // Requests the opposite of the last known state, so false requests true. switchStatus
        // itself changes only when a status push or reload reports the new state.
        publishNewState(!_switchStatus.value)
    }

    fun onSetTimer(seconds: Int) {
        smartPlugData?.countDownData?.let {
            // Changes the cached countdown in place and republishes it. No API call is made here.
            it.value = seconds
            _timer.postValue(Pair(seconds, !_switchStatus.value))
        }
    }

    private fun publishNewState(checked: Boolean) {
        _isLoading.value = true
        // trackEvent measures duration from this timestamp, so each toggle resets it.
        analyticsStartTime = System.currentTimeMillis()
        viewModelScope.launch {
            useCase.updateSwitchPowerStateApi(deviceId, checked).collect {
                when (it) {
                    is Resource.Error -> {
                        _isLoading.value = false
                        // A SharedFlow without replay drops the emitted code if no collector is
                        // active.
                        _error.emit(it.errorCode.toString())
                        trackEvent(false, checked, it.errorMessage)
                        Timber.d(" error -> ${it.errorMessage} , ${it.errorCode}")
                    }
                    is Resource.Success -> {
                        _isLoading.value = false
                        // A successful toggle resets the countdown to 0.
                        _timer.postValue(Pair(0, checked))
                        trackEvent(true, checked)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Success maps to 1 or 0. The message is "OK" on success, otherwise the given error message,
     * which may be null.
     */
    fun trackEvent(isSuccess: Boolean, switchPower: Boolean, message: String? = null) {
        analyticsHelper.trackEventAnalytics(
            "device_action",
            EventProperties(
                success = if (isSuccess) 1 else 0,
                duration = this.analyticsDurationInSeconds(
                    analyticsStartTime
                ),
                message = if (isSuccess) "OK" else message,
                id_param = deviceId,
                details = deviceName.value,
                action = if (switchPower) "ON" else "OFF",
                child = brand,
                parent = category
            )
        )
    }

    override fun onCleared() {
        // A null value, meaning online status was never posted, counts as offline, just like
        // false.
        val status = if (onlineStatus.value == true) 1 else 0
        analyticsHelper.trackEventAnalytics(
            "device_live",
            EventProperties(
                success = status,
                duration = this.analyticsDurationInSeconds(
                    viewPageStartTime
                ),
                message = if (_onlineStatus.value == true) "OK" else "Device offline",
                id_param = deviceId,
                details = deviceName.value,
                child = brand,
                parent = category
            )
        )
        super.onCleared()
    }
}
