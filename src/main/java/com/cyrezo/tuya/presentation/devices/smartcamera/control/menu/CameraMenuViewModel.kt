/*
 * Builds the camera control menu and republishes it through menu whenever sleep mode or camera
 * capabilities change. One fixed list of items is created once, and both handlers change flags on
 * those same objects before posting it again, so each update keeps the other's changes. Sleep
 * state and camera data are exposed straight from the repository.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.control.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.tuya.R
import com.cyrezo.tuya.domain.model.CameraData
import com.cyrezo.tuya.domain.model.CameraMenuData
import com.cyrezo.tuya.domain.repository.ICameraControlRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Plain action ids for three items; the other items put R.id values in the same actionId field.
 */
const val MENU_ACTION_PLAYBACK = 1
const val MENU_ACTION_SLEEP = 2
const val MENU_ACTION_MULTIVIEW = 3

class CameraMenuViewModel(private val cameraRepo: ICameraControlRepository) : ViewModel() {

    /**
     * Starts empty, so observers see no items until one of the handlers first posts menuList.
     */
    val menu = MutableLiveData<List<CameraMenuData>>(emptyList())

    val isSleepMode = cameraRepo.sleepMode

    val cameraData = cameraRepo.cameraData

    /**
     * Items are later found by their name text, so renaming one here breaks the lookups in the
     * handlers.
     */
    private val menuList by lazy {
        listOf(
            CameraMenuData(
                name = "Playback",
                iconRes = R.drawable.ic_playback,
                actionId = MENU_ACTION_PLAYBACK
            ),
            CameraMenuData(
                name = "Speak",
                iconRes = R.drawable.ic_mic,
                actionId = R.id.action_menu_speak
            ),
            CameraMenuData(
                name = "Direction Control",
                actionId = R.id.action_menu_direction,
                iconRes = R.drawable.ic_menu_camera_direction
            ),
            CameraMenuData(
                name = "Gallery",
                iconRes = R.drawable.ic_gallery,
                actionId = R.id.action_menu_gallery
            ),
            CameraMenuData(
                name = "Sleep Mode",
                iconRes = R.drawable.ic_visibility_off,
                actionId = MENU_ACTION_SLEEP
            ),
            CameraMenuData(
                name = "Multiview",
                iconRes = R.drawable.ic_camera_multiview,
                actionId = MENU_ACTION_MULTIVIEW
            )
        )
    }

    /**
     * Requests the inverse of the last known state, with null counted as false, so the first call
     * asks for sleep on; collect() runs the flow.
     */
    fun sleepMode() {
        viewModelScope.launch {
            cameraRepo.setSleepMode(!(isSleepMode.value ?: false)).collect()
        }
    }

    /**
     * For example, true sets the Sleep Mode item active and disables the other five; false
     * reverses this.
     */
    fun onSleepMode(isSleepMode: Boolean) {
        viewModelScope.launch {
            menuList.forEach { data ->
                if (data.name == "Sleep Mode") {
                    data.isActive = isSleepMode
                } else {
                    data.isEnabled = !isSleepMode
                }
            }
            menu.postValue(menuList)
        }
    }

    /**
     * Only these three items depend on support flags; the others keep their current isShown value.
     */
    fun onGetCameraData(cameraData: CameraData) {
        val supported = cameraData.supported
        val filterList =
            menuList.filter { it.name == "Direction Control" || it.name == "Sleep Mode" || it.name == "Multiview" }
        filterList.forEach {
            when (it.name) {
                "Direction Control" -> it.isShown = supported.isPTZSupported
                "Sleep Mode" -> it.isShown = supported.isSleepModeSupported
                "Multiview" -> it.isShown = supported.isMultiviewSupported
            }
        }
        menu.postValue(menuList)
    }
}
