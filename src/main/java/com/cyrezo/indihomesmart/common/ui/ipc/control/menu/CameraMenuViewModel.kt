/*
 * Holds the camera control screen's menu items and exposes them through the menu LiveData. A fixed
 * list of eight items is built once. Each state call (sleep mode, online status, error, hidden
 * items) changes the isEnabled, isActive or isShown flags on those same item objects, then posts
 * the same list again. onSetEnableOfflineCameraMenu must store the offline set before
 * onCameraOnline(false) or onCameraError reads it. Until then the set is empty, so those calls
 * disable every item.
 */
package com.cyrezo.indihomesmart.common.ui.ipc.control.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.domain.model.CameraMenu
import com.cyrezo.indihomesmart.common.domain.model.CameraMenu.ALARM
import com.cyrezo.indihomesmart.common.domain.model.CameraMenu.GALLERY
import com.cyrezo.indihomesmart.common.domain.model.CameraMenu.PLAYBACK
import com.cyrezo.indihomesmart.common.domain.model.CameraMenu.PTZ
import com.cyrezo.indihomesmart.common.domain.model.CameraMenu.SLEEP
import com.cyrezo.indihomesmart.common.domain.model.CameraMenu.SPEAK
import com.cyrezo.indihomesmart.common.domain.model.CameraMenu.ZOOM
import com.cyrezo.indihomesmart.common.domain.model.CameraMenuData
import com.cyrezo.indihomesmart.common.domain.model.toCameraMenu
import kotlinx.coroutines.launch

class CameraMenuViewModel : ViewModel() {

    /**
     * Starts as an empty list. After init, every post carries the same menuList instance, so
     * observers see changes only through the items' flags.
     */
    val menu = MutableLiveData(listOf<CameraMenuData>())
    /**
     * PLAYBACK, SLEEP and MULTIVIEW carry the plain constants from CameraMenuViewModelKt as
     * actionId, while the others carry R.id resource ids.
     */
    private val menuList: List<CameraMenuData> by lazy {
        listOf(
            CameraMenuData(
                name = PLAYBACK.toString(),
                iconRes = R.drawable.ic_playback,
                actionId = MENU_ACTION_PLAYBACK
            ),
            CameraMenuData(
                name = SPEAK.toString(),
                iconRes = R.drawable.ic_mic,
                actionId = R.id.action_menu_speak
            ),
            CameraMenuData(
                name = ALARM.toString(),
                iconRes = R.drawable.ic_alarm,
                actionId = R.id.action_menu_alarm
            ),
            CameraMenuData(
                name = PTZ.toString(),
                iconRes = R.drawable.ic_menu_camera_direction,
                actionId = R.id.action_menu_direction
            ),
            CameraMenuData(
                name = GALLERY.toString(),
                iconRes = R.drawable.ic_gallery,
                actionId = R.id.action_menu_gallery
            ),
            CameraMenuData(
                name = SLEEP.toString(),
                iconRes = R.drawable.ic_visibility_off,
                actionId = MENU_ACTION_SLEEP
            ),
            CameraMenuData(
                name = CameraMenu.MULTIVIEW.toString(),
                iconRes = R.drawable.ic_camera_multiview,
                actionId = MENU_ACTION_MULTIVIEW
            ),
            CameraMenuData(
                name = ZOOM.toString(),
                iconRes = R.drawable.ic_menu_zoom,
                actionId = R.id.action_menu_zoom
            )
        )
    }

    /**
     * Menus that stay enabled while the camera is offline or in error; each
     * onSetEnableOfflineCameraMenu call replaces the whole list.
     */
    private var enableOnOffline = listOf<CameraMenu>()

    init {
        menu.postValue(menuList)
    }

    /**
     * Only SLEEP's isActive follows the flag. PLAYBACK and GALLERY are set enabled in either mode.
     */
    fun onSleepMode(isSleepMode: Boolean) {
        viewModelScope.launch {
            menuList.forEach {
                when (it.name) {
                    SLEEP.toString() -> {
                        it.isActive = isSleepMode
                    }
                    PLAYBACK.toString(), GALLERY.toString() -> {
                        it.isEnabled = true
                    }
                    else -> {
                        // This can only turn items off: an enabled item becomes false when
                        // isSleepMode is true, but with false it keeps its current value. Leaving
                        // sleep therefore re-enables nothing until onCameraOnline runs.
                        it.isEnabled = it.isEnabled && !isSleepMode
                    }
                }
            }
            menu.postValue(menuList)
        }
    }

    fun onSetHideCameraMenu(menus: List<CameraMenu>) {
        // Each call names every item to hide, so the others show again (the camera's data can
        // arrive again with more support). Items are matched by their name string.
        menuList.forEach {
            it.isShown = it.name.toCameraMenu() !in menus
        }
        menu.postValue(menuList)
    }

    /**
     * Only stores the list; nothing is posted until the next onCameraOnline(false) or
     * onCameraError call.
     */
    fun onSetEnableOfflineCameraMenu(menus: List<CameraMenu>) {
        enableOnOffline = menus
    }

    /**
     * Online without sleep enables every item. Online in sleep mode enables only SLEEP, PLAYBACK
     * and GALLERY, and marks SLEEP active.
     */
    fun onCameraOnline(isOnline: Boolean, isSleepMode: Boolean) {
        viewModelScope.launch {
            if (isOnline) {
                menuList.forEach {
                    if (!isSleepMode) {
                        // ----- Not Sleep
                        it.isEnabled = true
                    } else {
                        // ----- Sleep Mode
                        if (it.name == SLEEP.toString()) {
                            it.isEnabled = true
                            it.isActive = true
                        } else if (it.name == PLAYBACK.toString() ||
                            it.name == GALLERY.toString()) {
                            it.isEnabled = true
                        } else {
                            it.isEnabled = false
                        }
                    }
                }
            } else {
                menuList.forEach {
                    // Offline ignores isSleepMode: an item is enabled only if its converted name
                    // is in enableOnOffline, so with none stored every item is disabled.
                    it.isEnabled = it.name.toCameraMenu() in enableOnOffline
                }
            }
            menu.postValue(menuList)
        }
    }

    /**
     * Applies the same rule as the offline branch of onCameraOnline.
     */
    fun onCameraError() {
        viewModelScope.launch {
            menuList.forEach {
                it.isEnabled = it.name.toCameraMenu() in enableOnOffline
            }
            menu.postValue(menuList)
        }
    }

}
