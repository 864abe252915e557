/*
 * Holds the state for one smart lamp screen, turning use-case flows and pushed data-point changes
 * into LiveData and a loading StateFlow that the UI observes. Device state arrives three ways:
 * setupLampApi loads a full snapshot into smartLampData, setupListener applies live data-point
 * updates, and the LiveData from setupDeviceFirebase is fed back through onUpdateStatus. Commands
 * come in pairs: the Api variants send deviceId and drive isLoading, while the plain variants only
 * log. Both variants update the shared smartLampData or the lamp data held in _workMode when they
 * succeed. deviceId is stored only by setupDeviceFirebase or setupListener, so one of them must
 * run before any Api command or analytics event. onCleared reports how long the screen was open.
 */
package com.cyrezo.tuya.presentation.devices.smartlamp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.tuya.domain.model.LightColour
import com.cyrezo.tuya.domain.model.SmartLampData
import com.cyrezo.tuya.domain.repository.TuyaDeviceListener
import com.cyrezo.tuya.domain.usecase.lampcontrol.LampControlUseCase
import com.cyrezo.tuya.presentation.schedule.TuyaSchedulerType
import com.cyrezo.tuya.utils.TuyaDeviceStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The use case serves every device read and command; the analytics helper is used only by
 * trackEvent and onCleared.
 */
class TuyaSmartLampViewModel(
    private val useCase: LampControlUseCase,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {
    /**
     * Starts empty and is filled only by setupDeviceFirebase and setupListener; setupLampApi takes
     * its own deviceId parameter but does not store it here.
     */
    private var deviceId = ""
    /**
     * Built from the still-empty deviceId at construction and replaced on each successful snapshot
     * in setupLampApi. Its data points are also changed in place by the listener, power and timer
     * code, so it always holds the latest known lamp state.
     */
    internal var smartLampData = SmartLampData(deviceId = deviceId)
    /**
     * The second value is the mode index: 0 for white, 1 for colour. The mode methods compare
     * against it so they send no request when the lamp is already in that mode.
     */
    private val _workMode = MutableLiveData<Pair<SmartLampData, Int>>()
    private val _power = MutableLiveData<Boolean>()
    private val _navigationState = MutableLiveData<Pair<TuyaSchedulerType, String>>()
    /**
     * The first value is the countdown in seconds. The second is true only when power is known to
     * be off, because a null power value falls back to true before the negation.
     */
    private val _timer = MutableLiveData<Pair<Int, Boolean>>()
    /**
     * Starts true so the screen shows loading until the first status update or API result clears
     * it.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    val workMode: LiveData<Pair<SmartLampData, Int>>
        get() = _workMode
    val power: LiveData<Boolean>
        get() = _power
    val navigationState: LiveData<Pair<TuyaSchedulerType, String>>
        get() = _navigationState
    val timer: LiveData<Pair<Int, Boolean>>
        get() = _timer
    private val _onlineStatus = MutableLiveData<Boolean>()
    val onlineStatus: LiveData<Boolean>
        get() = _onlineStatus
    private val _deviceName = MutableLiveData<String>()
    val deviceName: LiveData<String>
        get() = _deviceName
    private var brand: String = ""
    private var category = ""

    /**
     * Captured when the ViewModel is created; onCleared measures the device_live duration from it.
     */
    private var viewPageStartTime = System.currentTimeMillis()
    /**
     * Set only in onTapPowerApi, so it stays 0 until the first API power tap.
     */
    var analyticsStartTime: Long = 0

    /**
     * Seeds the observers with white mode and the countdown of the fresh lamp data, or 0 if it has
     * none. postValue delivers these on the main thread later.
     */
    init {
        _workMode.postValue(Pair(smartLampData, 0))
        _timer.postValue(Pair(smartLampData.countDown?.value ?: 0, false))
    }

    /**
     * The caller observes the returned LiveData and passes each list to onUpdateStatus.
     */
    fun setupDeviceFirebase(deviceId: String): LiveData<List<TuyaDeviceStatus>?> {
        this.deviceId = deviceId
        return useCase.getSmartLampLiveData(deviceId)
    }

    /**
     * Only the first status entry is read, and only its "switch_led" and "countdown_1" keys. A
     * non-Boolean switch counts as off and a non-number countdown as 0. For example, countdown_1 =
     * 120.0 yields timer (120, false). Here the timer flag is always false.
     */
    fun onUpdateStatus(data: List<TuyaDeviceStatus>) {
        _isLoading.value = false
        // viewModelScope runs on the main dispatcher, which is why the LiveData can be set
        // directly with value instead of postValue.
        viewModelScope.launch {
            data.firstOrNull()?.let { data ->
                if (data.newStatus.containsKey("switch_led")) {
                    val isOn = data.newStatus["switch_led"] as? Boolean ?: false
                    _power.value = isOn
                }
                if (data.newStatus.containsKey("countdown_1")) {
                    val timer = data.newStatus["countdown_1"] as? Number
                    _timer.value = Pair(timer?.toInt() ?: 0, false)
                }
            }
        }
    }

    /**
     * Keeps category and brand for the analytics events, then collects the snapshot flow for this
     * device.
     */
    fun setupLampApi(deviceId: String, category: String, brand: String) {
        this.category = category
        this.brand = brand
        viewModelScope.launch {
            useCase.setupLampApi(deviceId).collect { smartLampResource ->
                when(smartLampResource) {
                    is Resource.Success -> {
                        _isLoading.value = false
                        smartLampResource.data?.let { data ->
                            smartLampData = data
                            //store device name in viewmodel for analytics
                            _deviceName.postValue(smartLampData.name)

                            // A work mode of "colour" maps to index 1; any other value, including
                            // null, maps to white (0).
                            when(data.workMode?.value) {
                                "colour" -> {
                                    _workMode.postValue(Pair(smartLampData,1))
                                }
                                else->{
                                    _workMode.postValue(Pair(smartLampData,0))
                                }
                            }
                            _power.postValue(data.switchLed?.value ?: false)

                            // The flag is true only when switchLed is present and false. For
                            // example, switchLed false with countDown 300 posts (300, true); a
                            // missing switchLed gives false.
                            _timer.postValue(Pair(data.countDown?.value ?: 0, !(data.switchLed?.value ?: true)))

                            _onlineStatus.postValue(data.isOnline)
                        }
                    }
                    is Resource.Error -> _isLoading.value = false
                    is Resource.Loading -> _isLoading.value = true
                }
            }
        }
    }

    /**
     * Stores deviceId and applies each pushed data-point map to smartLampData, matching the keys
     * against each data point's id.
     */
    fun setupListener(deviceId: String){
        this.deviceId = deviceId
        viewModelScope.launch {
            useCase.setupListener(deviceId).collect{ listener ->
            when(listener) {
                is TuyaDeviceListener.OnDeviceStateChanged -> {
                    listener.dataPointMap?.let { dataPoint ->
                        dataPoint.forEach { map ->
                            Timber.d("Updated dps ${map.key} ${map.value}")
                            // A countdown update is applied only while the stored countdown is
                            // above 0. Once it reaches 0, later countdown pushes are ignored until
                            // onSetTimer stores a positive value. The pushed value is read as a
                            // Double and truncated to an Int.
                            smartLampData.let { data ->
                                data.countDown?.let { dp ->
                                    if (dp.value > 0) {
                                        if (map.key == dp.id) {
                                            dp.value = (map.value as Double).toInt()
                                            _timer.postValue(Pair(dp.value, !(_power.value ?: true)))
                                        }
                                    }
                                }
                                // Power is posted only when the pushed value differs from the
                                // stored one, so a change this ViewModel already applied does not
                                // emit again.
                                data.switchLed?.let { dp ->
                                    if (map.key == dp.id) {
                                        if (dp.value != map.value) {
                                            dp.value = map.value as Boolean
                                            _power.postValue(dp.value)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                is TuyaDeviceListener.OnStatusChanged -> Unit
            }
      }
        }
    }

    // region Colour Mode
    fun onTapWhiteModeApi() {
        // A null _workMode also passes this check, since null != 0. The lamp data is captured
        // before launching, so success posts that snapshot even if the pair changes meanwhile.
        if (_workMode.value?.second != 0) {
            val copyData = _workMode.value?.first ?: smartLampData
            viewModelScope.launch {
                useCase.setWhiteModeApi(deviceId).collect { response ->
                    when (response) {
                        is Resource.Error -> {
                            _isLoading.value = false
                            Timber.d("Switch Mode to White ERROR")
                        }

                        is Resource.Loading -> {
                            _isLoading.value = true
                            Timber.d("Switch Mode to White LOADING")
                        }

                        is Resource.Success -> {
                            _isLoading.value = false
                            Timber.d("Switch Mode to White SUCCESS")
                            _workMode.postValue(Pair(copyData, 0))
                        }
                    }
                }
            }
        }
    }

    /**
     * Same mode guard and snapshot as the Api variant, but with no deviceId and no loading state.
     */
    fun onTapWhiteMode() {
        if (_workMode.value?.second != 0) {
            val copyData = _workMode.value?.first ?: smartLampData
            viewModelScope.launch {
                useCase.setWhiteMode().collect { switchState ->
                    when (switchState) {
                        is Resource.Error -> {
                            Timber.d("Switch Mode to White ERROR")
                        }
                        is Resource.Loading -> {
                            Timber.d("Switch Mode to White LOADING")
                        }
                        is Resource.Success -> {
                            Timber.d("Switch Mode to White SUCCESS")
                            _workMode.postValue(Pair(copyData, 0))
                        }
                    }
                }
            }
        }
    }

    fun onTapColourModeApi() {
        // The same pattern as the white-mode switch, targeting index 1, and it toggles isLoading
        // for each response state.
        if (_workMode.value?.second != 1) {
            val copyData = _workMode.value?.first ?: smartLampData
            viewModelScope.launch {
                useCase.setColourModeApi(deviceId).collect { response ->
                    when(response) {
                        is Resource.Error -> {
                            _isLoading.value = false
                            Timber.d("Switch Mode to Colour ERROR")
                        }
                        is Resource.Loading -> {
                            _isLoading.value = true
                            Timber.d("Switch Mode to Colour LOADING")
                        }
                        is Resource.Success -> {
                            _isLoading.value = false
                            Timber.d("Switch Mode to Colour SUCCESS")
                            _workMode.postValue(Pair(copyData, 1))
                        }
                    }
                }
            }
        }
    }

    /**
     * This variant is for colour mode, with no deviceId and no loading state.
     */
    fun onTapColourMode() {
        if (_workMode.value?.second != 1) {
            val copyData = _workMode.value?.first ?: smartLampData
            viewModelScope.launch {
                useCase.setColourMode().collect { switchState ->
                    when (switchState) {
                        is Resource.Error -> {
                            Timber.d("Switch Mode to Colour ERROR")
                        }
                        is Resource.Loading -> {
                            Timber.d("Switch Mode to Colour LOADING")
                        }
                        is Resource.Success -> {
                            Timber.d("Switch Mode to Colour SUCCESS")
                            _workMode.postValue(Pair(copyData, 1))
                        }
                    }
                }
            }
        }
    }

    // endRegion

    // region Power
    fun onTapPowerApi() {
        // The current state is read once before launching and the request asks for its opposite;
        // an unknown power value counts as off, so the first tap turns the lamp on.
        val state = _power.value ?: false
        // Starts the timer that trackEvent uses to compute the device_action duration.
        analyticsStartTime = System.currentTimeMillis()

        viewModelScope.launch {
            useCase.powerSwitchApi(deviceId, !state).collect { response ->
                when (response) {
                    is Resource.Error -> {
                        _isLoading.value = false
                        // On error the event names the attempted action ("OFF" when the lamp was
                        // on) and forwards the response's error message.
                        Timber.d("Switch Power ERROR")
                        //track event analitycs error message
                        trackEvent(
                            isSuccess = false,
                            action =  if (state) "OFF" else "ON",
                            message = response.errorMessage
                        )
                    }

                    is Resource.Loading -> {
                        _isLoading.value = true
                        Timber.d("Switch Power LOADING")
                    }

                    is Resource.Success -> {
                        _isLoading.value = false
                        Timber.d("Switch Power SUCCESS")
                        // The stored switchLed is updated too, so when the device echoes the same
                        // value back, the listener's change check finds no difference and does not
                        // post it again.
                        smartLampData.switchLed?.let { data ->
                            data.value = !state
                        }
                        _power.postValue(!state)
                        //track event analitycs
                        trackEvent(
                            isSuccess = true,
                            action =  if (!state) "ON" else "OFF"
                        )
                    }
                }
            }
        }
    }

    /**
     * Toggles power without deviceId, loading state or analytics, and updates the same two places
     * on success.
     */
    fun onTapPower() {
        val state = _power.value ?: false
        viewModelScope.launch {
            useCase.powerSwitch(!state).collect { switchState ->
                when (switchState) {
                    is Resource.Error -> {
                        Timber.d("Switch Power ERROR")
                    }
                    is Resource.Loading -> {
                        Timber.d("Switch Power LOADING")
                    }
                    is Resource.Success -> {
                        Timber.d("Switch Power SUCCESS")
                        smartLampData.switchLed?.let { data ->
                            data.value = !state
                        }
                        _power.postValue(!state)
                    }
                }
            }
        }
    }
    //endregion

    // region Brightness
    fun onSetBrightnessApi(value: Int) {
        // Loading is true while the request runs and false after either an error or a success.
        viewModelScope.launch {
            useCase.setBrightnessApi(deviceId, value).collect { response ->
                when (response) {
                    is Resource.Error -> {
                        _isLoading.value = false
                        Timber.d("set brightness ERROR")
                    }
                    is Resource.Loading -> {
                        _isLoading.value = true
                        Timber.d("set brightness LOADING")
                    }
                    is Resource.Success -> {
                        _isLoading.value = false
                        Timber.d("set brightness SUCCESS")
                        // The new brightness is written into the lamp data held in _workMode
                        // without posting, so observers see it only when _workMode is next posted.
                        _workMode.value?.first?.bright?.value = value
                    }
                }
            }
        }
    }

    fun onSetBrightness(value: Int) {
        viewModelScope.launch {
            useCase.setBrightness(value).collect { switchState->
                when (switchState) {
                    is Resource.Error -> {
                        Timber.d("set brightness ERROR")
                    }
                    is Resource.Loading -> {
                        Timber.d("set brightness LOADING")
                    }
                    is Resource.Success -> {
                        Timber.d("set brightness SUCCESS")
                        // This is the same in-place write as the Api variant; no new value is
                        // emitted.
                        _workMode.value?.first?.bright?.value = value
                    }
                }
            }
        }
    }
    // endregion

    // region Temperature
    fun onSetTemperatureApi(value: Int) {
        viewModelScope.launch {
            useCase.setTemperatureApi(deviceId, value).collect { response ->
                when(response) {
                    is Resource.Error -> {
                        _isLoading.value = false
                        Timber.d("set brightness ERROR")
                    }
                    is Resource.Loading -> {
                        _isLoading.value = true
                        Timber.d("set brightness LOADING")
                    }
                    is Resource.Success -> {
                        _isLoading.value = false
                        Timber.d("set brightness SUCCESS")
                        // Temperature is stored the same way as brightness, in place and with no
                        // new emission.
                        _workMode.value?.first?.temperature?.value = value
                    }
                }
            }
        }
    }

    fun onSetTemperature(value: Int) {
        viewModelScope.launch {
            useCase.setTemperature(value).collect { switchState->
                when (switchState) {
                    is Resource.Error -> {
                        Timber.d("set brightness ERROR")
                    }
                    is Resource.Loading -> {
                        Timber.d("set brightness LOADING")
                    }
                    is Resource.Success -> {
                        Timber.d("set brightness SUCCESS")
                        // The non-Api temperature path writes the same field in place without
                        // posting.
                        _workMode.value?.first?.temperature?.value = value
                    }
                }
            }
        }
    }
    // endregion

    // region Colour
    fun onSetColourApi(colour: LightColour) {
        viewModelScope.launch {
            useCase.setColourApi(deviceId, colour).collect { response ->
                when(response) {
                    is Resource.Error -> {
                        _isLoading.value = false
                        Timber.d("set brightness ERROR")
                    }
                    is Resource.Loading -> {
                        _isLoading.value = true
                        Timber.d("set brightness LOADING")
                    }
                    is Resource.Success -> {
                        _isLoading.value = false
                        Timber.d("set brightness SUCCESS")
                        // The colour replaces lightColour on the lamp data held in _workMode,
                        // again without a new emission.
                        _workMode.value?.first?.lightColour = colour
                    }
                }
            }
        }
    }

    fun onSetColour(colour: LightColour) {
        viewModelScope.launch {
            useCase.setColour(colour).collect { switchState->
                when (switchState) {
                    is Resource.Error -> {
                        Timber.d("set brightness ERROR")
                    }
                    is Resource.Loading -> {
                        Timber.d("set brightness LOADING")
                    }
                    is Resource.Success -> {
                        Timber.d("set brightness SUCCESS")
                        // On success the colour is written in place, the same as in the Api
                        // variant.
                        _workMode.value?.first?.lightColour = colour
                    }
                }
            }
        }
    }
    // endregion

    fun onTapTimer() {
        // Navigation needs the countdown data point's code; nothing is posted if the lamp has no
        // countdown.
        smartLampData.countDown?.let {
            _navigationState.postValue(Pair(TuyaSchedulerType.Timer, it.code))
        }
    }

    /**
     * Scheduling is keyed to the power switch's code, so nothing is posted when switchLed is
     * absent.
     */
    fun onTapSchedule() {
        smartLampData.switchLed?.let {
            _navigationState.postValue(Pair(TuyaSchedulerType.Schedule, it.code))
        }
    }

    /**
     * Storing a positive countdown here reopens the listener's update gate for countdown pushes.
     * For example, with power false and seconds 600, it posts (600, true).
     */
    fun onSetTimer(seconds: Int) {
        smartLampData.countDown?.let { data ->
            data.value = seconds
            val isShow = !(_power.value ?: true)
            _timer.postValue(Pair(seconds, isShow))
        }
    }
    //handle analytics
    fun trackEvent(
        isSuccess:Boolean,
        action:String,
        message: String? = null
    ){
        //duration
        val durationInSecond = analyticsDurationInSeconds(analyticsStartTime)
        // Sends a device_action event with success 1 or 0, "OK" as the message on success, and the
        // device name, brand and category kept by this ViewModel.
        analyticsHelper.trackEventAnalytics(
            "device_action",
            EventProperties(
                success = if (isSuccess) 1 else 0,
                duration = durationInSecond,
                message = if (isSuccess) "OK" else message,
                id_param = deviceId,
                details = _deviceName.value,
                child = brand,
                parent = category,
                action = action
            )
        )
    }

    /**
     * On clear, a device_live event reports the time since construction. Success is 1 only when
     * the online status is exactly true; null or false reports 0 with "Device offline".
     */
    override fun onCleared() {

        //duration
        val durationInSecond = analyticsDurationInSeconds(viewPageStartTime)

        analyticsHelper.trackEventAnalytics(
            "device_live",
            EventProperties(
                success = if (_onlineStatus.value == true) 1 else 0,
                duration = durationInSecond,
                message = if (_onlineStatus.value == true) "OK" else "Device offline",
                id_param = deviceId,
                details = _deviceName.value,
                child = brand,
                parent = category
            )
        )
        // The base cleanup runs after the event is sent.
        super.onCleared()
    }
}
