/*
 * Koin definition for TuyaIPCPlaybackViewModel; each get() resolves one constructor argument by
 * that parameter's type.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.presentation.devices.smartcamera.playback.TuyaIPCPlaybackViewModel
import org.koin.core.definition.Definition

internal val TuyaIPCPlaybackViewModelDefinition: Definition<TuyaIPCPlaybackViewModel> =
    { TuyaIPCPlaybackViewModel(get(), get()) }
