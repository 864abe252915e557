/*
 * Holds the state of a device's timer screens. setupScheduler stores the device and function
 * identifiers that the repository calls need, so it must run before any of them. getTimerTask
 * collects the repository's timers, maps each one to a TuyaScheduleListItem and publishes the list
 * in timerTasks. newTimerTask is a draft that the condition, edit and clear calls build up step by
 * step, and addNewTimer or the time-taking updateTimer send that draft with a chosen time. Add and
 * edit results reach timerAddObserver, while delete and enable toggles reach timerUpdateObserver,
 * and loading follows those requests while they are in flight.
 */
package com.cyrezo.tuya.presentation.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.data.repository.TuyaDeviceScheduleRepository
import com.cyrezo.tuya.domain.model.DeviceScheduleData
import com.cyrezo.tuya.presentation.schedule.condition.ConditionType
import com.cyrezo.tuya.presentation.schedule.list.TuyaScheduleListItem

import kotlinx.coroutines.launch

internal class TuyaScheduleViewModel(
    private val repository: TuyaDeviceScheduleRepository
) : ViewModel() {

    /**
     * Null until setupScheduler runs; each method that calls the repository skips its request
     * while it is null.
     */
    private var deviceId: String? = null
    private var deviceName: String? = null
    private var brand: String? = null
    private var dpId: String? = null
    private var functionCode: String? = null
    /**
     * Reading this before setupScheduler has run throws UninitializedPropertyAccessException.
     */
    lateinit var toggleName: String

    val timerTasks = MutableLiveData<List<TuyaScheduleListItem>>()
    /**
     * Draft of the timer being created or edited; null means the next change starts from a default
     * TuyaScheduleListItem, as getNewTimer shows.
     */
    val newTimerTask = MutableLiveData<TuyaScheduleListItem?>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Set to true or false and then straight back to null, so an observer receives the outcome
     * once and a later subscriber sees null instead of a replay.
     */
    val timerAddObserver = MutableLiveData<Boolean?>()
    val timerUpdateObserver = MutableLiveData<Boolean?>()

    fun setupScheduler(
        deviceId: String,
        deviceName: String,
        brand: String,
        dpId: String,
        toggleName: String = "Power",
        functionCode: String,
    ) {
        this.deviceId = deviceId
        this.deviceName = deviceName
        this.brand = brand
        this.dpId = dpId
        this.toggleName = toggleName
        this.functionCode = functionCode
    }

    fun getTimerTask() {
        viewModelScope.launch {
            if (deviceId == null) return@launch

            // Only deviceId is checked above, so functionCode!! throws if setupScheduler never
            // ran.
            repository.getTimerTask(deviceId!!, functionCode!!)
                .collect {
                    // An Error, or a Success without data, replaces the list with an empty one;
                    // Loading emissions are ignored, so the old list stays until a result arrives.
                    when {
                        it is Resource.Error -> {
                            handleGetTimerTaskFailed()
                        }
                        else -> {
                            if (it !is Resource.Loading) {
                                if (it is Resource.Success) {
                                    val timers = it.data
                                    if (timers != null) {
                                        handleGetTimerTaskSuccess(timers)
                                    } else {
                                        handleGetTimerTaskFailed()
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }


    fun checkConditionData() {
        newTimerTask.postValue(getNewTimer())
    }

    fun saveNewTimerCondition(conditionType: ConditionType, data: List<String>) {
        if (conditionType == ConditionType.RECURRING) {
            newTimerTask.postValue(getNewTimer().copy(days = data))
        } else {
            // Any other condition type stores the on/off action from the first entry: "ON" turns
            // it on and anything else turns it off. An empty list throws NoSuchElementException.
            newTimerTask.postValue(getNewTimer().copy(isStatusOn = data.first() == "ON"))
        }
    }

    fun addNewTimer(time: String, notification: Boolean) {
        // This local copy shadows the LiveData field, so the draft itself keeps its old time.
        val newTimerTask = getNewTimer().copy(
            time = time
        )

        if (deviceId != null && deviceName != null) {
            viewModelScope.launch {
                // Without a function code, the request falls back to "switch_1".
                repository.addTimer(deviceId!!, deviceName!!, functionCode ?: "switch_1", newTimerTask, notification).collect {
                    when (it) {
                        is Resource.Loading -> loading.postValue(true)
                        is Resource.Error -> {
                            loading.postValue(false)
                            // viewModelScope runs on the main dispatcher, so setValue is allowed
                            // here; it is delivered at once, while the posted loading=false
                            // arrives later.
                            timerAddObserver.value = false
                            timerAddObserver.value = null
                        }
                        is Resource.Success -> {
                            loading.postValue(false)
                            timerAddObserver.value = true
                            timerAddObserver.value = null
                        }
                    }
                }
            }
        }
    }

    fun updateTimer(time: String, notification: Boolean) {
        // Sends the whole draft, with the new time, as an edit; the result goes to
        // timerAddObserver just as an add does.
        val newTimerTask = getNewTimer().copy(
            time = time
        )

        if (deviceId != null) {
            viewModelScope.launch {
                repository.updateTimer(deviceId!!, deviceName!!, functionCode ?: "switch_1", newTimerTask, notification).collect {
                    when (it) {
                        is Resource.Loading -> loading.postValue(true)
                        is Resource.Error -> {
                            timerAddObserver.value = false
                            loading.postValue(false)
                            timerAddObserver.value = null
                        }
                        is Resource.Success -> {
                            timerAddObserver.value = true
                            loading.postValue(false)
                            timerAddObserver.value = null

                        }
                    }
                }
            }
        }
    }

    fun deleteTimer(data: TuyaScheduleListItem) {
        if (deviceId != null) {
            viewModelScope.launch {
                // Deletion is addressed by the item's category and groupId, not by its id.
                repository.deleteTimer(deviceId!!, data.category, data.groupId).collect {
                    when (it) {
                        is Resource.Loading -> loading.postValue(true)
                        is Resource.Error -> {
                            timerUpdateObserver.value = false
                            loading.postValue(false)
                            timerUpdateObserver.value = null
                        }
                        is Resource.Success -> {
                            timerUpdateObserver.value = true
                            loading.postValue(false)
                            timerUpdateObserver.value = null
                        }
                    }
                }
            }
        }
    }

    /**
     * Overload that only flips the enabled state of a stored timer, found by its category and
     * groupId, and reports on timerUpdateObserver.
     */
    fun updateTimer(data: TuyaScheduleListItem, enable: Boolean) {
        if (deviceId != null) {
            viewModelScope.launch {
                repository.updateTimerStatus(deviceId!!, data.category, data.groupId, enable).collect {
                    when (it) {
                        is Resource.Loading -> loading.postValue(true)
                        is Resource.Error -> {
                            timerUpdateObserver.value = false
                            loading.postValue(false)
                            timerUpdateObserver.value = null
                        }
                        is Resource.Success -> {
                            timerUpdateObserver.value = true
                            loading.postValue(false)
                            timerUpdateObserver.value = null

                        }
                    }
                }
            }
        }
    }

    fun clear() {
        // Set synchronously, so a getNewTimer call right after this already starts from a fresh
        // default item.
        newTimerTask.value = null
    }

    fun setEditedSchedule(editSchedule: TuyaScheduleListItem) {
        // Selecting the schedule that is already in the draft keeps the conditions changed so far,
        // instead of resetting them to the list item's values.
        if (newTimerTask.value?.id == editSchedule.id) {
            return
        }

        newTimerTask.postValue(editSchedule)
    }

    // The schedule mode follows the data point id the scheduler was set up with
    fun getScheduleMode(): ScheduleType {
        return when (dpId) {
            "134" -> ScheduleType.MOTION
            "150" -> ScheduleType.LOCAL_RECORD
            else -> ScheduleType.GENERAL
        }
    }

    private fun getNewTimer(): TuyaScheduleListItem {
        return newTimerTask.value ?: TuyaScheduleListItem()
    }

    private fun handleGetTimerTaskFailed() {
        // On failure the screen shows an empty list rather than the previous timers.
        timerTasks.postValue(arrayListOf())
    }

    private fun handleGetTimerTaskSuccess(timerList: List<DeviceScheduleData>) {
        timerTasks.postValue(timerList.map {
            transform(it)
        })
    }

    /**
     * isStatusOn is true whenever the timer's value string contains "true" anywhere in it.
     */
    private fun transform(timer: DeviceScheduleData): TuyaScheduleListItem {
        return TuyaScheduleListItem(
            id = timer.timer.timerId,
            deviceName = timer.timer.remark,
            time = timer.timer.time,
            days = transformLoopsToDaysArray(timer.timer.loops),
            isStatusOn = timer.timer.value.contains("true"),
            isEnable = timer.timer.isOpen(),
            category = timer.category,
            groupId = timer.groupId
        )
    }

    private fun transformLoopsToDaysArray(loops: String): List<String> {
        // An exact everyday match returns DAYS itself without scanning.
        if (loops == EVERYDAY_LOOPS) {
            return DAYS
        }
        val result = ArrayList<String>()
        // Each character stands for the day at the same index in DAYS. For example, if only
        // positions 0 and 2 equal DAY_ON, the result is [DAYS[0], DAYS[2]]. If loops is longer
        // than DAYS and a later position holds DAY_ON, this throws IndexOutOfBoundsException.
        loops.forEachIndexed { index, c ->
            if (c == DAY_ON) {
                result.add(DAYS[index])
            }
        }
        return result
    }
}
