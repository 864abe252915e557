/*
 * Returns the ViewModelStore of the passed activity, which keeps the view models it creates.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal fun TuyaIPCPlaybackActivity.playbackViewModelStore(activity: ComponentActivity): ViewModelStore = activity.viewModelStore
