/*
 * Backs the automation screens: it loads scenes, activates or deletes one by id, and builds, edits
 * and saves a scene's device selection through the automation and device use cases. Results leave
 * through SharedFlows that the UI collects. Editing relies on shared mutable state. currentScene
 * must be set first, either by onClickAdd or by a caller that also sets isEdit. loadDevices then
 * turns eligible sensors into the flat devices list, whose selection flags onSaveClick folds back
 * into the scene's ScenarioDevice list before adding or updating it. activateScene and deleteScene
 * also log analytics built from allScene and allSensors.
 */
package com.cyrezo.indihomesmart.ui.automation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.response.AddScenarioRequest
import com.cyrezo.indihomesmart.common.data.source.remote.response.EditScenarioRequest
import com.cyrezo.indihomesmart.common.domain.model.Commands
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceType
import com.cyrezo.indihomesmart.common.domain.model.ScenarioDevice
import com.cyrezo.indihomesmart.common.domain.model.SceneData
import com.cyrezo.indihomesmart.common.domain.usecase.automation.AutomationUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.ui.automation.detail.DeviceModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import timber.log.Timber

class AutomationViewModel(
    private val userData: UserData,
    private val deviceUseCase: DeviceUseCase,
    private val automationUseCase: AutomationUseCase,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {

    /**
     * These flows are created with no replay and no buffer, and the same holds for the flows
     * below. An emit while nothing collects is dropped, and an emit to a slow collector suspends
     * the launching coroutine, so the UI has to be collecting before the matching call.
     */
    private val _scenes = MutableSharedFlow<Resource<List<SceneData>>>()
    val scenes: SharedFlow<Resource<List<SceneData>>> = _scenes.asSharedFlow()

    private val _availableDevices = MutableSharedFlow<List<DeviceModel>>()
    val availableDevices: SharedFlow<List<DeviceModel>> = _availableDevices.asSharedFlow()

    private val _navigateToBack = MutableSharedFlow<Boolean>()
    val navigateToBack: SharedFlow<Boolean> = _navigateToBack.asSharedFlow()

    private val _onActivatedScene = MutableSharedFlow<Resource<Unit>>()
    val onActivatedScene: SharedFlow<Resource<Unit>> = _onActivatedScene.asSharedFlow()

    private val _error = MutableSharedFlow<String>()
    val error: SharedFlow<String> = _error.asSharedFlow()

    /**
     * Only read in this class, by activateScene and deleteScene, to name the affected sensors in
     * analytics; while either is null the analytics device fields come out null.
     */
    var allScene: List<SceneData>? = null
    var allSensors: List<DeviceData>? = null

    /**
     * When true, onSaveClick takes the update path; onClickAdd clears it.
     */
    var isEdit = false
    /**
     * The scene being built or edited. loadDevices, onSaveClick and addScenario read it, so it
     * must be assigned before them or they throw UninitializedPropertyAccessException.
     */
    lateinit var currentScene: SceneData
    /**
     * A flat list built by loadDevices, in which each DeviceItem is followed directly by its
     * SubDeviceItem switches, if it has any.
     */
    lateinit var devices: List<DeviceModel>

    fun getSceneList() {
        viewModelScope.launch {
            // Every Resource the use case emits, loading included, is forwarded unchanged. Each
            // call launches its own collecting coroutine.
            automationUseCase.getScenario(true)
                .collect {
                    _scenes.emit(it)
                }
        }
    }

    /**
     * Starts a blank inactive scene with id 0 and no devices, and clears isEdit so onSaveClick
     * adds rather than updates.
     */
    fun onClickAdd() {
        currentScene =
            SceneData(
                id = 0,
                icon = "iv_scene_01",
                scenarioName = "",
                scenarioDefault = "false",
                status = "tidak aktif",
                scenarioDevice = emptyList()
            )

        isEdit = false
    }

    fun getSensors(): Flow<Resource<List<DeviceData>>> {
        return deviceUseCase.getSensors(false)
    }

    fun activateScene(id: Int) {
        viewModelScope.launch {
            val data = allScene?.firstOrNull {
                it.id == id
            }

            // Sensors belonging to the scene, matched on serial number. For example, scene serials
            // A and B checked against sensors A, B and C give [A, B], so details becomes "nameA,
            // nameB" through joinToString's default separator. An unknown id or a null allScene
            // leaves the list empty, and a null allSensors makes it null.
            val list = allSensors?.filter { sensorsDataItem ->
                data?.scenarioDevice?.any { sceneDevice ->
                    sceneDevice.device_serial == sensorsDataItem.serialNumber
                } ?: false
            }
            // Each state is re-emitted as a Resource<Unit>; an error goes both to onActivatedScene
            // and to the general error flow.
            automationUseCase.activateScenario(id, "aktif")
                .collect {
                    when (it) {
                        is Resource.Loading -> _onActivatedScene.emit(Resource.Loading(Unit))
                        is Resource.Success -> {
                            _onActivatedScene.emit(Resource.Success(Unit))
                            analyticsHelper.trackEventAnalytics(
                                eventName = "activate_automation",
                                properties = EventProperties(
                                    success = 1,
                                    message = "OK",
                                    id_param = id.toString(),
                                    details = list?.joinToString { it.deviceName },
                                    child = list?.joinToString { it.deviceBrand },
                                    parent = list?.joinToString { it.category ?: "" },
                                )
                            )
                        }
                        is Resource.Error -> {
                            _onActivatedScene.emit(
                                Resource.Error(
                                    it.errorCode!!,
                                    it.errorMessage.toString()
                                )
                            )
                            _error.emit(it.errorMessage.toString())
                            Timber.d(" error -> ${it.errorMessage} , ${it.errorCode}")
                            analyticsHelper.trackEventAnalytics(
                                eventName = "activate_automation",
                                properties = EventProperties(
                                    success = 0,
                                    message = it.errorMessage.toString(),
                                    id_param = id.toString(),
                                    details = list?.joinToString { it.deviceName },
                                    child = list?.joinToString { it.deviceBrand },
                                    parent = list?.joinToString { it.category ?: "" },
                                )
                            )
                        }
                    }
                }
        }
    }

    fun deleteScene(id: Int) {
        viewModelScope.launch {
            val data = allScene?.firstOrNull {
                it.id == id
            }

            val list = allSensors?.filter { sensorsDataItem ->
                data?.scenarioDevice?.any { sceneDevice ->
                    sceneDevice.device_serial == sensorsDataItem.serialNumber
                } ?: false
            }
            // Only success and error are acted on. A success re-runs getSceneList so that scenes
            // receives a fresh list.
            automationUseCase.deleteScenario(id)
                .collect {
                    if (it is Resource.Success) {
                        getSceneList()
                        analyticsHelper.trackEventAnalytics(
                            eventName = "delete_automation",
                            properties = EventProperties(
                                success = 1,
                                message = "OK",
                                id_param = id.toString(),
                                details = list?.joinToString { it.deviceName },
                                child = list?.joinToString { it.deviceBrand },
                                parent = list?.joinToString { it.category ?: "" },
                            )
                        )
                    } else if (it is Resource.Error) {
                        // Emits the error code as text, so a null code is sent as "null".
                        _error.emit(it.errorCode.toString())
                        Timber.d(" error -> ${it.errorMessage} , ${it.errorCode}")
                        analyticsHelper.trackEventAnalytics(
                            eventName = "delete_automation",
                            properties = EventProperties(
                                success = 0,
                                message = it.errorMessage.toString(),
                                id_param = id.toString(),
                                details = list?.joinToString { it.deviceName },
                                child = list?.joinToString { it.deviceBrand },
                                parent = list?.joinToString { it.category ?: "" },
                            )
                        )
                    }
                }
        }
    }

    fun loadDevices() {
        viewModelScope.launch {
            getSensors().collect {
                // Only a successful load rebuilds the list. Loading and error results are ignored,
                // so devices stays unset until the first success.
                if (it is Resource.Success) {
                    val sensors: List<DeviceData>? = it.data
                    // Only sensors that are switchable and whose brand is exactly "tuya" are
                    // offered.
                    val switchableSensors = sensors?.filter {
                        it.deviceType == DeviceType.SENSOR && it.switchableDevice && it.deviceBrand == "tuya"
                    }

                    val concatenatedItems = mutableListOf<DeviceModel>()

                    switchableSensors?.forEach { item ->
                        val scenarioDeviceMap = hashMapOf<String?, DeviceModel.DeviceItem>()
                        // The map is rebuilt for every sensor from the same scene devices. It is
                        // keyed by serial, and each saved device becomes a selected DeviceItem
                        // that wraps the scene's own ScenarioDevice.
                        currentScene.scenarioDevice.forEach { device ->
                            scenarioDeviceMap[device.device_serial] =
                                DeviceModel.DeviceItem(device, true)
                        }

                        // A sensor already in the scene reuses that object, so the writes below
                        // also change the device inside currentScene. A sensor not in the scene
                        // gets a new unselected item.
                        val deviceItem = if (scenarioDeviceMap.containsKey(item.serialNumber)) {
                            scenarioDeviceMap[item.serialNumber]
                        } else {
                            val deviceItem = ScenarioDevice(
                                item.deviceName, item.thumbnail,
                                item.deviceBrand, item.serialNumber
                            )
                            DeviceModel.DeviceItem(deviceItem, false)
                        }

                        // In both cases the name, icon and category are refreshed from the live
                        // sensor data.
                        deviceItem?.device?.name = item.deviceName
                        deviceItem?.device?.iconUrl = item.thumbnail
                        deviceItem?.device?.category = item.category

                        val items = mutableListOf<DeviceModel.SubDeviceItem>()
                        // Switch channels are the status entries whose value is a Boolean. A
                        // sensor with none gets no sub-items and keeps whatever commands it
                        // already had.
                        val switchCommands =
                            item.status?.filter {
                                it?.value is Boolean
                            }
                        if (!switchCommands.isNullOrEmpty()) {
                            // For example, with statuses switch_1 and switch_2 and a scene that
                            // saved switch_1=true, the result is the device, then sub-item
                            // switch_1, true and selected, then switch_2 with its live value,
                            // unselected.
                            if (switchCommands.size > 1) {
                                //multi switch
                                switchCommands.forEach {
                                    val matchingCommand: Commands? = scenarioDeviceMap[item.serialNumber]?.device?.commands?.firstOrNull { command ->
                                                command?.code == it?.code
                                            }
                                    items.add(DeviceModel.SubDeviceItem(
                                            it!!.code, (matchingCommand?.value ?: it.value) as Boolean,
                                            item.thumbnail ?: "", item.serialNumber, matchingCommand != null
                                        )
                                    )
                                }
                                deviceItem?.hasMultipleSwitch = true
                            } else {
                                //single switch
                                val normalCommand =
                                    scenarioDeviceMap[item.serialNumber]?.device?.commands?.firstOrNull { command ->
                                        command?.code == switchCommands[0]?.code
                                    }
                                // With a single channel, the device's commands are replaced by
                                // that one code. Its value is the saved one, or false when none
                                // was saved; the live status value is not used.
                                deviceItem?.device?.commands = mutableListOf(
                                    Commands(
                                        switchCommands[0]!!.code,
                                        normalCommand?.value ?: false
                                    )
                                )
                            }
                        }
                        concatenatedItems.add(deviceItem!!)
                        items.forEach { subItem ->
                            concatenatedItems.add(subItem)
                        }
                    }
                    // The same list is both published and kept in devices for
                    // generateScenarioDevice.
                    _availableDevices.emit(concatenatedItems)

                    devices = concatenatedItems
                }
            }
        }
    }

    /**
     * Needs devices, which loadDevices sets only after a successful sensor load. Calling this
     * before then throws for the uninitialised lateinit.
     */
    fun checkEmptySelectedDevices() = generateScenarioDevice().isEmpty()

    fun onSaveClick(name: String) {
        // Both paths set the name and rebuild the device list from the current selection; they
        // differ only in whether they update or add.
        if (isEdit) {
            currentScene.scenarioName = name
            currentScene.scenarioDevice = generateScenarioDevice()
            updateScenario(currentScene)
        } else {
            currentScene.scenarioName = name
            currentScene.scenarioDevice = generateScenarioDevice()
            addScenario()
        }
    }

    /**
     * Loading results are ignored. A success asks the UI to go back, and an error sends its
     * message.
     */
    private fun updateScenario(scene: SceneData) = viewModelScope.launch {
        automationUseCase.updateScenario(
            EditScenarioRequest(
                scenarioId = scene.id,
                icon = scene.icon,
                scenarioName = scene.scenarioName,
                scenarioDevice = scene.scenarioDevice
            )
        )
            .collect {
                if (it is Resource.Success) {
                    _navigateToBack.emit(true)
                } else if (it is Resource.Error) {
                    _error.emit(it.errorMessage.toString())
                }
            }
    }

    /**
     * New scenes are always sent as inactive and non-default and tied to the user's msisdn,
     * whatever currentScene's own status holds. Results are handled as in updateScenario.
     */
    fun addScenario() = viewModelScope.launch {
        automationUseCase.addScenario(
            AddScenarioRequest(
                ndmain = userData.msisdn,
                icon = currentScene.icon,
                scenarioName = currentScene.scenarioName,
                scenarioDefault = false,
                status = "tidak aktif",
                scenarioDevice = currentScene.scenarioDevice
            )
        )
            .collect {
                if (it is Resource.Success) {
                    _navigateToBack.emit(true)
                } else if (it is Resource.Error) {
                    _error.emit(it.errorMessage.toString())
                }
            }
    }

    /**
     * Reverses loadDevices. Selected DeviceItems become fresh ScenarioDevice copies, and selected
     * switch sub-items are then added as commands to the copy with the same serial.
     */
    private fun generateScenarioDevice(): List<ScenarioDevice> {
        val multiSwitchSubItems = mutableListOf<DeviceModel.SubDeviceItem>()
        val selectedItems = mutableListOf<ScenarioDevice>()
        devices.forEach { item ->
            if (item is DeviceModel.DeviceItem) {
                if (item.isSelected) {
                    // A multi-switch device starts with no commands, so only its selected channels
                    // end up in it. A single-switch device keeps the command list that loadDevices
                    // built.
                    selectedItems.add(
                        ScenarioDevice(
                            name = item.device.name,
                            iconUrl = item.device.iconUrl,
                            brand = item.device.brand,
                            device_serial = item.deviceSerial,
                            commands = if (item.hasMultipleSwitch!!) mutableListOf() else item.device.commands,
                            category = item.device.category
                        )
                    )
                }
            } else if (item is DeviceModel.SubDeviceItem) {
                if (item.isSelected) {
                    multiSwitchSubItems.add(item)
                }
            }
        }

        // For example, device X is selected, with switch_1 true and selected and switch_2 false
        // and unselected. That yields X with commands [switch_1=true]. A selected sub-item whose
        // device is unselected finds no match and is dropped.
        if (multiSwitchSubItems.isNotEmpty()) {
            multiSwitchSubItems
                .forEach { subSwitch ->
                    val deviceItem = selectedItems.firstOrNull {
                        it.device_serial == subSwitch.deviceSerial
                    }
                    // Appends rather than replaces, so several selected channels collect in the
                    // order they appear in devices.
                    deviceItem?.commands = deviceItem?.commands.orEmpty() + Commands(subSwitch.code, subSwitch.value)
                }
        }
        return selectedItems
    }
}
