/*
 * Holds the fixed camera menu entries and publishes them as LiveData for the fragment. Sleep mode
 * state is applied by changing those same entries in place and posting the list again.
 */
package com.cyrezo.icode.presentation.player.control.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.icode.R
import com.cyrezo.icode.data.model.CameraMenuData

import kotlinx.coroutines.launch

class CameraMenuViewModel : ViewModel() {

    val menu = MutableLiveData<List<CameraMenuData>>(emptyList())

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
                iconRes = R.drawable.ic_menu_camera_direction,
                actionId = R.id.action_menu_direction
            ),
            CameraMenuData(
                name = "Sleep Mode",
                iconRes = R.drawable.ic_visibility_off,
                actionId = MENU_ACTION_SLEEP
            )
        )
    }


    fun sleepMode() {
        viewModelScope.launch {
        }
    }

    /**
     * For example, onSleepMode(true) disables Playback, Speak and Direction Control and marks
     * Sleep Mode active. The entry is matched by its name string, so renaming it in menuList
     * breaks the match.
     */
    fun onSleepMode(isSleepMode: Boolean) {
        viewModelScope.launch {
            menuList.forEach {
                if (it.name != "Sleep Mode") {
                    it.isEnabled = !isSleepMode
                } else {
                    it.isActive = isSleepMode
                }
            }
            // postValue can be called off the main thread. The adapter's setter filters into a new
            // list, so the changed flags reach the rows.
            menu.postValue(menuList)
        }
    }
}
