/*
 * Drives the screen for a five-socket power strip: setupDevice loads a SocketExtData through the
 * use case and posts its general power, online flag and five sockets to LiveData. Tap handlers
 * send power commands as flows, and on success they change the SocketData objects held in data in
 * place and post them again. Live device status from the LiveData returned by setupDeviceFirebase
 * is applied only when it is passed to onUpdateStatus. Every handler indexes data.sockets 0 to 4,
 * so it relies on setupDevice having delivered a list of at least five. Each action and the
 * screen's lifetime are reported through AnalyticsHelper.
 */
package com.cyrezo.tuya.presentation.devices.socketext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.tuya.domain.model.SocketData
import com.cyrezo.tuya.domain.model.SocketExtData
import com.cyrezo.tuya.domain.usecase.socketext.SocketExtUseCase
import com.cyrezo.tuya.presentation.schedule.TuyaSchedulerType
import com.cyrezo.tuya.utils.TuyaDeviceStatus
import kotlinx.coroutines.launch

class TuyaSocketExtensionViewModel(
    private val useCase: SocketExtUseCase,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {
    /**
     * Set true on any Loading resource and false on Error or Success. onUpdateStatus also clears
     * it.
     */
    private val _loading = MutableLiveData<Boolean>()
    private val _power = MutableLiveData<Boolean>()
    /**
     * _switch1 to _switch5 map to data.sockets[0] to [4] and to the device codes switch_n and
     * countdown_n. The posted values are the same objects held in data, so a change made through
     * either one is seen by both.
     */
    private val _switch1 = MutableLiveData<SocketData>()
    private val _switch2 = MutableLiveData<SocketData>()
    private val _switch3 = MutableLiveData<SocketData>()
    private val _switch4 = MutableLiveData<SocketData>()
    private val _switch5 = MutableLiveData<SocketData>()
    private val _navigationState = MutableLiveData<SocketExtensionNavigationState>()

    val loading: LiveData<Boolean> get() = _loading
    val power: LiveData<Boolean> get() = _power
    val switch1: LiveData<SocketData> get() = _switch1
    val switch2: LiveData<SocketData> get() = _switch2
    val switch3: LiveData<SocketData> get() = _switch3
    val switch4: LiveData<SocketData> get() = _switch4
    val switch5: LiveData<SocketData> get() = _switch5
    var navigationState: LiveData<SocketExtensionNavigationState> = _navigationState

    private val _onlineStatus = MutableLiveData<Boolean>()
    val onlineStatus: LiveData<Boolean> get() = _onlineStatus

    /**
     * Reset at the start of each power tap. trackEvent measures the action's duration from it, so
     * two overlapping taps share the later start.
     */
    var analyticsStartTime: Long = 0
    /**
     * Replaced as a whole on each successful load. All tap, timer and rename handlers read or
     * change its sockets.
     */
    private var data = SocketExtData()
    private var deviceId: String = ""
    private var deviceName: String = ""
    private var brand: String = ""
    private var category: String = ""
    /**
     * Taken when the ViewModel is built. onCleared uses it for the length of the screen visit.
     */
    private val viewPageStartTime: Long = System.currentTimeMillis()

    /**
     * Only stores the id and returns the use case's LiveData. Nothing in this class observes it.
     */
    fun setupDeviceFirebase(deviceId: String): LiveData<List<TuyaDeviceStatus>?> {
        this.deviceId = deviceId
        return useCase.getSocketExtLiveData(deviceId)
    }

    /**
     * Only the first list entry is used, and an empty list just clears loading. A key is applied
     * only if that socket's LiveData already holds a value, which means setupDevice's posted
     * values must have been dispatched. For example, {"switch_2": true, "countdown_2": 90} sets
     * socket 2 to on with 90 seconds. A non-Boolean switch value becomes false, and a non-number
     * countdown becomes 0.
     */
    fun onUpdateStatus(data: List<TuyaDeviceStatus>) {
        _loading.value = false
        data.firstOrNull()?.let { localData ->
            if (localData.newStatus.containsKey("switch_1") && _switch1.value != null) {
                _switch1.value?.let {
                    updateSwitchPower(_switch1, localData.newStatus["switch_1"] as? Boolean ?: false)
                }
            }
            if (localData.newStatus.containsKey("switch_2") && _switch2.value != null) {
                _switch2.value?.let {
                    updateSwitchPower(_switch2, localData.newStatus["switch_2"] as? Boolean ?: false)
                }
            }
            if (localData.newStatus.containsKey("switch_3") && _switch3.value != null) {
                _switch3.value?.let {
                    updateSwitchPower(_switch3, localData.newStatus["switch_3"] as? Boolean ?: false)
                }
            }
            if (localData.newStatus.containsKey("switch_4") && _switch4.value != null) {
                _switch4.value?.let {
                    updateSwitchPower(_switch4, localData.newStatus["switch_4"] as? Boolean ?: false)
                }
            }
            if (localData.newStatus.containsKey("switch_5") && _switch5.value != null) {
                _switch5.value?.let {
                    updateSwitchPower(
                        _switch5,
                        localData.newStatus["switch_5"] as? Boolean ?: false
                    )
                }
            }
            // Countdowns are applied after power, so a socket that has both keys is posted twice.
            // Each post carries the same object.
            if (localData.newStatus.containsKey("countdown_1") && _switch1.value != null) {
                _switch1.value?.let {
                    // toInt truncates, so a countdown of 90.7 becomes 90.
                    updateSwitchTimer(_switch1, (localData.newStatus["countdown_1"] as? Number ?: 0).toInt())
                }
            }
            if (localData.newStatus.containsKey("countdown_2") && _switch2.value != null) {
                _switch2.value?.let {
                    updateSwitchTimer(_switch2, (localData.newStatus["countdown_2"] as? Number ?: 0).toInt())
                }
            }
            if (localData.newStatus.containsKey("countdown_3") && _switch3.value != null) {
                _switch3.value?.let {
                    updateSwitchTimer(_switch3, (localData.newStatus["countdown_3"] as? Number ?: 0).toInt())
                }
            }
            if (localData.newStatus.containsKey("countdown_4") && _switch4.value != null) {
                _switch4.value?.let {
                    updateSwitchTimer(_switch4, (localData.newStatus["countdown_4"] as? Number ?: 0).toInt())
                }
            }
            if (localData.newStatus.containsKey("countdown_5") && _switch5.value != null) {
                _switch5.value?.let {
                    updateSwitchTimer(_switch5, (localData.newStatus["countdown_5"] as? Number ?: 0).toInt())
                }
            }
        }
    }

    /**
     * Changes the current SocketData in place and posts it again so observers redraw. Because the
     * object is shared with data.sockets, later taps read this power.
     */
    private fun updateSwitchPower(
        switchLiveData: MutableLiveData<SocketData>,
        isSwitchOn: Boolean
    ) {
        switchLiveData.value?.let { switchData ->
            switchData.power = isSwitchOn
            switchLiveData.postValue(switchData)
        }
    }

    /**
     * Writes the seconds into the socket's countDown holder and posts the same object again.
     * Nothing happens if the LiveData has no value yet.
     */
    private fun updateSwitchTimer(switchLiveData: MutableLiveData<SocketData>, updateTime: Int) {
        switchLiveData.value?.let { switchData ->
            switchData.countDown.value = updateTime
            switchLiveData.postValue(switchData)
        }
    }

    /**
     * The stored name, category and brand are used only by the analytics events. Each call starts
     * another collector on the use case flow.
     */
    fun setupDevice(deviceId: String, deviceName: String, category: String, brand: String) {
        this.deviceId = deviceId
        this.deviceName = deviceName
        this.category = category
        this.brand = brand

        viewModelScope.launch {
            useCase.setupDevice(deviceId).collect { resource ->
                when (resource) {
                    is Resource.Error -> {
                        // An error marks the device offline and keeps whatever data was loaded
                        // before.
                        _onlineStatus.postValue(false)
                        _loading.postValue(false)
                    }

                    is Resource.Loading -> _loading.postValue(true)
                    is Resource.Success -> {
                        _loading.postValue(false)
                        // A Success without data only clears loading.
                        resource.data?.let { dev ->
                            this@TuyaSocketExtensionViewModel.data = dev
                            _power.postValue(this@TuyaSocketExtensionViewModel.data.power)
                            // If the loaded list has fewer than five sockets, indexing throws
                            // here.
                            _switch1.postValue(this@TuyaSocketExtensionViewModel.data.sockets[0])
                            _switch2.postValue(this@TuyaSocketExtensionViewModel.data.sockets[1])
                            _switch3.postValue(this@TuyaSocketExtensionViewModel.data.sockets[2])
                            _switch4.postValue(this@TuyaSocketExtensionViewModel.data.sockets[3])
                            _switch5.postValue(this@TuyaSocketExtensionViewModel.data.sockets[4])
                            _onlineStatus.postValue(this@TuyaSocketExtensionViewModel.data.isOnline)
                        }
                    }
                }
            }
        }
    }

    fun onTapSwitch1() {
        viewModelScope.launch {
            analyticsStartTime = System.currentTimeMillis()
            // The target state comes from the socket at tap time, e.g. power=true sends false.
            // This same instance takes the value sent when the request succeeds.
            val localData = data.sockets[0]
            val power = !localData.power
            // Each result is passed with the same socket object and target value, so a success
            // writes into the object that was read at tap time.
            useCase.updateSwitchPowerState(deviceId, "switch_1", power)
                .collect { onCollectUpdateSwitchPower(it, localData, _switch1, power) }
        }
    }

    /**
     * Same flow as onTapSwitch1, using index 1 and code switch_2.
     */
    fun onTapSwitch2() {
        viewModelScope.launch {
            analyticsStartTime = System.currentTimeMillis()
            val localData = data.sockets[1]
            val power = !localData.power
            useCase.updateSwitchPowerState(deviceId, "switch_2", power)
                .collect { onCollectUpdateSwitchPower(it, localData, _switch2, power) }
        }
    }

    fun onTapSwitch3() {
        viewModelScope.launch {
            analyticsStartTime = System.currentTimeMillis()
            val localData = data.sockets[2]
            val power = !localData.power
            useCase.updateSwitchPowerState(deviceId, "switch_3", power)
                .collect { onCollectUpdateSwitchPower(it, localData, _switch3, power) }
        }
    }

    fun onTapSwitch4() {
        viewModelScope.launch {
            analyticsStartTime = System.currentTimeMillis()
            val localData = data.sockets[3]
            val power = !localData.power
            useCase.updateSwitchPowerState(deviceId, "switch_4", power)
                .collect { onCollectUpdateSwitchPower(it, localData, _switch4, power) }
        }
    }

    /**
     * The USB outlet is socket index 4 and device code switch_5.
     */
    fun onTapSwitchUsb() {
        viewModelScope.launch {
            analyticsStartTime = System.currentTimeMillis()
            val localData = data.sockets[4]
            val power = !localData.power
            useCase.updateSwitchPowerState(deviceId, "switch_5", power)
                .collect { onCollectUpdateSwitchPower(it, localData, _switch5, power) }
        }
    }

    /**
     * Passes the live object from data, so a rename later applied to it through
     * onSuccessRenameSubDevice shows up in the switch LiveData.
     */
    fun onTapSwitch1Name() {
        _navigationState.postValue(
            SocketExtensionNavigationState.OnTapRename(
                data.sockets[0]
            )
        )
    }

    fun onTapSwitch2Name() {
        _navigationState.postValue(
            SocketExtensionNavigationState.OnTapRename(
                data.sockets[1]
            )
        )
    }

    fun onTapSwitch3Name() {
        _navigationState.postValue(
            SocketExtensionNavigationState.OnTapRename(
                data.sockets[2]
            )
        )
    }

    fun onTapSwitch4Name() {
        _navigationState.postValue(
            SocketExtensionNavigationState.OnTapRename(
                data.sockets[3]
            )
        )
    }

    fun onTapSwitchUsbName() {
        _navigationState.postValue(
            SocketExtensionNavigationState.OnTapRename(
                data.sockets[4]
            )
        )
    }

    /**
     * An Error leaves the socket unchanged and records a failure with the error message. A Success
     * also resets the countdown, because a manual switch replaces any running timer.
     */
    private fun onCollectUpdateSwitchPower(
        res: Resource<CommonResponse>,
        localData: SocketData,
        socketData: MutableLiveData<SocketData>,
        power: Boolean
    ) {
        when (res) {
            is Resource.Loading -> _loading.postValue(true)
            is Resource.Error -> {
                _loading.postValue(false)
                trackEvent(isSuccess = false, res.errorMessage)
            }

            is Resource.Success -> {
                _loading.postValue(false)
                // Assigning the value sent keeps the socket in step with the device, even after
                // a second tap or a live status update.
                localData.power = power
                localData.countDown.value = 0
                // General power is worked out again before posting. For example, if only socket 1
                // was on and it is switched off, the general power becomes false.
                checkGeneralPower()
                socketData.postValue(localData)
                trackEvent(true)
            }
        }
    }

    /**
     * The target is the opposite of the stored general power. A success forces every socket to
     * that value, while countdowns are left as they were.
     */
    fun onTapPower() {
        viewModelScope.launch {
            analyticsStartTime = System.currentTimeMillis()
            val updatePower = !data.power
            useCase.updateGeneralPowerState(deviceId, updatePower).collect {
                when (it) {
                    is Resource.Error -> {
                        _loading.postValue(false)
                        trackEvent(isSuccess = false, it.errorMessage)
                    }

                    is Resource.Loading -> _loading.postValue(true)
                    is Resource.Success -> {
                        _loading.postValue(false)
                        data.power = updatePower
                        for (socket in data.sockets) {
                            socket.power = updatePower
                        }
                        postAllData()
                        trackEvent(true)
                    }
                }
            }
        }
    }

    /**
     * Sends the whole socket list together with the scheduler type. onSelectedSocket later reuses
     * that type.
     */
    fun onTapSchedule() {
        _navigationState.postValue(
            SocketExtensionNavigationState.OnTapWidget(
                TuyaSchedulerType.Schedule,
                data.sockets
            )
        )
    }

    fun onTapTimer() {
        _navigationState.postValue(
            SocketExtensionNavigationState.OnTapWidget(
                TuyaSchedulerType.Timer,
                data.sockets
            )
        )
    }

    /**
     * The socket is matched by code rather than by object, so a copy works too. If no socket
     * matches, all five are still posted again.
     */
    fun onTimerSet(socket: SocketData, totalSeconds: Int) {
        data.sockets.find { it.code == socket.code }?.let { it.countDown.value = totalSeconds }
        postAllSocketData()
    }

    /**
     * Posts only if a navigation state was posted before, keeping its type. A null selection is
     * passed through.
     */
    fun onSelectedSocket(selectedSocket: SocketData?) {
        _navigationState.value?.let {
            _navigationState.postValue(
                SocketExtensionNavigationState.OnSelectedSocket(
                    it.type,
                    selectedSocket
                )
            )
        }
    }

    /**
     * The name changes in the switch LiveData only if selectedSocket is one of the objects in
     * data. A null socket just posts again.
     */
    fun onSuccessRenameSubDevice(selectedSocket: SocketData?, newName: String) {
        selectedSocket?.let { socket ->
            socket.name = newName
        }
        postAllSocketData()
    }

    // The general power is on as long as at least one socket is on
    private fun checkGeneralPower() {
        // For example, powers false, true, false, false, false give true.
        data.power = data.sockets.any { it.power }
        _power.postValue(data.power)
    }

    private fun postAllData() {
        _power.postValue(data.power)
        postAllSocketData()
    }

    /**
     * The same objects are posted again after in-place changes, which is what makes observers
     * refresh.
     */
    private fun postAllSocketData() {
        _switch1.postValue(data.sockets[0])
        _switch2.postValue(data.sockets[1])
        _switch3.postValue(data.sockets[2])
        _switch4.postValue(data.sockets[3])
        _switch5.postValue(data.sockets[4])
    }

    // One character per socket: "1" when powered on, "0" otherwise
    private fun getSwitchPowerLoop(): String {
        // Yields one character per socket in list order. For example, on, off, off, on, off gives
        // "10010".
        val sb = StringBuilder()
        for (data in this@TuyaSocketExtensionViewModel.data.sockets) {
            sb.append(if (data.power) "1" else "0")
        }
        return sb.toString()
    }

    /**
     * A success sends "OK". A failure sends the given message, which may be null. After an Error
     * the data has not changed, so action shows the states from before the tap.
     */
    fun trackEvent(isSuccess: Boolean, message: String? = null) {
        analyticsHelper.trackEventAnalytics(
            eventName = "device_action",
            properties = EventProperties(
                success = if (isSuccess) 1 else 0,
                duration = analyticsDurationInSeconds(analyticsStartTime),
                message = if (isSuccess) "OK" else message,
                id_param = deviceId,
                details = deviceName,
                child = brand,
                parent = category,
                action = getSwitchPowerLoop()
            )
        )
    }

    override fun onCleared() {
        // Sent once when the ViewModel is cleared. An online status that was never set counts as
        // offline.
        analyticsHelper.trackEventAnalytics(
            eventName = "device_live",
            properties = EventProperties(
                success = if (_onlineStatus.value == true) 1 else 0,
                duration = analyticsDurationInSeconds(viewPageStartTime),
                message = if (_onlineStatus.value == true) "OK" else "Device offline",
                id_param = deviceId,
                details = deviceName,
                child = brand,
                parent = category
            )
        )
        super.onCleared()
    }
}
