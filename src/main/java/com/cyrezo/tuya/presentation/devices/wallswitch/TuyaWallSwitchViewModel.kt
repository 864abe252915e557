/*
 * Holds the state of a wall switch whose channels are keyed "switch_1" and "switch_2", exposes
 * that state as LiveData, sends on/off commands through WallSwitchUseCase and logs analytics
 * events. setupDevice must run first: it stores the ids used by analytics and loads the
 * WallSwitchModel into data. Every later path (live status pushes, single taps, the all-power tap
 * and renames) finds switches in data.switch and changes those same objects in place. After each
 * change it reposts them and recomputes the allOn/allOff flags.
 */
package com.cyrezo.tuya.presentation.devices.wallswitch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.domain.model.Commands
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.tuya.domain.model.WallSwitchData
import com.cyrezo.tuya.domain.model.WallSwitchModel
import com.cyrezo.tuya.domain.usecase.wallswitch.WallSwitchUseCase
import com.cyrezo.tuya.utils.TuyaDeviceStatus

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * getSwitch matches these codes case-insensitively against WallSwitchData.code, and only these two
 * channels get their own LiveData.
 */
private const val SWITCH1 = "switch_1"
private const val SWITCH2 = "switch_2"

class TuyaWallSwitchViewModel(
    private val useCase: WallSwitchUseCase,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {
    /** LiveData ---------------------------------------------------**/
    private val _allOn = MutableLiveData<Boolean>()
    /**
     * Both flags come from data.switch through all(). For an empty switch list, allOn and allOff
     * are both true.
     */
    private val _allOff = MutableLiveData<Boolean>()
    /**
     * Carries the same WallSwitchData instance that data holds, so later in-place changes reach
     * observers once it is posted again.
     */
    private val _switch1 = MutableLiveData<WallSwitchData>()
    private val _switch2 = MutableLiveData<WallSwitchData>()

    val allOn: LiveData<Boolean> = _allOn
    val allOff: LiveData<Boolean> = _allOff
    val switch1: LiveData<WallSwitchData> = _switch1
    val switch2: LiveData<WallSwitchData> = _switch2
    /**
     * Set with value from the collectors: true while a Loading resource is seen, false on Success
     * or Error.
     */
    val isLoading = MutableLiveData<Boolean>()

    private val _onlineStatus = MutableLiveData<Boolean>()
    val onlineStatus: LiveData<Boolean> = _onlineStatus

    private val _deviceName = MutableLiveData<String>()
    val deviceName: LiveData<String> = _deviceName

    /** var --------------------------------------------------------------**/
    var data = WallSwitchModel()
    /**
     * deviceId, brand and category stay empty until setupDevice runs, and are sent as they are in
     * analytics events.
     */
    private var deviceId: String = ""
    private var brand: String = ""
    private var category: String = ""
    /**
     * Taken when the view model is built; onCleared measures time on screen from it.
     */
    private var viewPageStartTime: Long = System.currentTimeMillis()
    /**
     * Reset by each single-switch tap, so trackEvent reports how long that one request took.
     */
    var analyticsStartTime: Long = 0L

    /** fun --------------------------------------------------------------**/
    fun setupDevice(deviceId: String, category: String, brand: String) {
        this.deviceId = deviceId
        this.category = category
        this.brand = brand

        // Each call starts another collector in viewModelScope; the collectors are cancelled only
        // when the view model is cleared.
        viewModelScope.launch {
            useCase.setupDevice(deviceId).collect {
                if (it is Resource.Success) {
                    isLoading.value = false
                    // A Success with null data ends handling of that emission after isLoading is
                    // cleared, so the earlier model and LiveData stay as they were.
                    data = it.data ?: return@collect
                    _deviceName.value = data.deviceName
                    // data is replaced before the flags are derived, so they reflect the newly
                    // loaded switches.
                    _allOn.postValue(isAllPowerOn())
                    _allOff.postValue(isAllPowerOff())
                    getSwitch(SWITCH1)?.let { switch ->
                        _switch1.postValue(switch)
                    }
                    getSwitch(SWITCH2)?.let { switch ->
                        _switch2.postValue(switch)
                    }
                    _onlineStatus.postValue(data.isOnline)
                }

                if (it is Resource.Error) {
                    isLoading.value = false
                    // An error marks the device offline but keeps the last loaded data.
                    _onlineStatus.postValue(false)
                }

                if (it is Resource.Loading) {
                    isLoading.value = true
                }
            }
        }
    }

    /**
     * The caller observes this LiveData and passes each list it receives to onUpdateStatus.
     */
    fun setupDeviceFirebase(deviceId: String): LiveData<List<TuyaDeviceStatus>?> =
        useCase.getTuyaLiveData(deviceId)

    fun onUpdateStatus(data: List<TuyaDeviceStatus>) {
        viewModelScope.launch {
            // Only the first status entry is read, and an empty list changes nothing.
            data.firstOrNull()?.let {

                if (it.newStatus.containsKey(SWITCH1)) {
                    getSwitch(SWITCH1)?.let { sw ->
                        sw.power = it.newStatus[SWITCH1] as? Boolean ?: false
                        // Runs after the power change so the aggregate flags include the new
                        // value.
                        checkGeneralPower()
                        _switch1.postValue(sw)
                    }
                }

                if (it.newStatus.containsKey(SWITCH2)) {
                    getSwitch(SWITCH2)?.let { sw ->
                        sw.power = it.newStatus[SWITCH2] as? Boolean ?: false
                        checkGeneralPower()
                        _switch2.postValue(sw)
                    }
                }
            }
        }
    }

    /**
     * The command goes to the deviceId argument, not to the stored field.
     */
    fun onTapSwitch1(deviceId: String) {
        viewModelScope.launch {
            analyticsStartTime = System.currentTimeMillis()
            getSwitch(SWITCH1)?.let {
                // Sends the opposite of the current local state; the local flag is only set to
                // the sent value once the request succeeds.
                val target = !it.power
                // Example: power false gives target true, and the command is (code, true).
                val commands = listOf(Commands(it.code, target))
                useCase.createDeviceControl(deviceId, commands).collect { r ->
                    onCollectUpdateSwitchPower(r, it, _switch1, target)
                }
            }
        }
    }

    fun onTapSwitch2(deviceId: String) {
        viewModelScope.launch {
            analyticsStartTime = System.currentTimeMillis()
            getSwitch(SWITCH2)?.let {
                val target = !it.power
                val commands = listOf(Commands(it.code, target))
                useCase.createDeviceControl(deviceId, commands).collect { r ->
                    onCollectUpdateSwitchPower(r, it, _switch2, target)
                }
            }
        }
    }

    /**
     * isOn is applied to every entry in data.switch, not only to the two named codes.
     */
    fun onTapPower(deviceId: String, isOn: Boolean) {
        viewModelScope.launch {

            // One command per switch, all sent in a single request.
            val commands = data.switch.map { Commands(it.code, isOn) }

            useCase.createDeviceControl(deviceId, commands).collect { r ->
                if (r is Resource.Error) {
                    Timber.d("switch all power error")
                    isLoading.value = false
                }

                if (r is Resource.Loading) {
                    Timber.d("switch all power loading")
                    isLoading.value = true
                }

                if (r is Resource.Success) {
                    isLoading.value = false
                    Timber.d("switch all power success")
                    // On success every switch's power is set to isOn in place, then all LiveData
                    // is reposted.
                    data.power = isOn
                    data.switch.map { it.power = isOn }
                    postAllData()
                }
            }
        }
    }

    /**
     * Returns the first case-insensitive match, or null, which makes callers skip their work.
     */
    fun getSwitch(code: String): WallSwitchData? {
        return data.switch.find {
            it.code.equals(code, true)
        }
    }

    private fun onCollectUpdateSwitchPower(
        r: Resource<CommonResponse>,
        switch: WallSwitchData,
        liveData: MutableLiveData<WallSwitchData>,
        power: Boolean,
    ) {
        if (r is Resource.Error) {
            isLoading.value = false
            // The error message becomes the event message; Loading emissions log no event.
            trackEvent(false, r.errorMessage)
        }

        if (r is Resource.Loading) {
            isLoading.value = true
        }

        if (r is Resource.Success) {
            isLoading.value = false
            // Takes the value sent in the command, so local state matches what the device was
            // told even after a second tap or a live status update.
            switch.power = power
            // Recomputed after the change so the all-on/all-off flags match the switch that just
            // toggled.
            checkGeneralPower()
            liveData.postValue(switch)
            trackEvent(true)
        }
    }

    /**
     * Example: switches [on, off] post allOff false and allOn false.
     */
    private fun checkGeneralPower() {
        _allOff.postValue(isAllPowerOff())
        _allOn.postValue(isAllPowerOn())
    }

    /**
     * Used after a bulk change, when any switch may have changed.
     */
    private fun postAllData() {
        _allOn.postValue(isAllPowerOn())
        _allOff.postValue(isAllPowerOff())
        postAllWallSwitchData()
    }

    private fun postAllWallSwitchData() {
        getSwitch(SWITCH1)?.let { _switch1.postValue(it) }
        getSwitch(SWITCH2)?.let { _switch2.postValue(it) }
    }

    private fun isAllPowerOn() = data.switch.all { it.power }

    private fun isAllPowerOff() = data.switch.all { !it.power }

    /**
     * Only renames the local object and reposts it; this method sends nothing to the device.
     */
    fun onSuccessRenameSubDevice(switch: WallSwitchData, newName: String) {
        switch.name = newName
        postAllWallSwitchData()
    }

    /**
     * One character per switch in list order, for example [on, off] gives "10".
     */
    private fun getSwitchPowerLoop(): String {
        return buildString { data.switch.forEach { this.append(if (it.power) "1" else "0") } }
    }

    /**
     * Success reports 1 and "OK"; failure reports 0 and the given message, which may be null.
     */
    fun trackEvent(isSuccess: Boolean, message: String? = null) {
        analyticsHelper.trackEventAnalytics(
            "device_action", EventProperties(
                if (isSuccess) 1 else 0,
                analyticsDurationInSeconds(analyticsStartTime),
                if (isSuccess) "OK" else message,
                deviceId,
                deviceName.value,
                brand,
                category,
                getSwitchPowerLoop()
            )
        )
    }

    /**
     * Logs a device_live event with the seconds since the view model was created; a null
     * onlineStatus counts as offline.
     */
    override fun onCleared() {

        analyticsHelper.trackEventAnalytics(
            "device_live", EventProperties(
                if (onlineStatus.value == true) 1 else 0,
                analyticsDurationInSeconds(viewPageStartTime),
                if (onlineStatus.value == true) "OK" else "Device offline",
                deviceId,
                deviceName.value,
                brand,
                category,
            )
        )
        super.onCleared()
    }
}
