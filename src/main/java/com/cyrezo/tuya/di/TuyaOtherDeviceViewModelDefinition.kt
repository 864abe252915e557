/*
 * Koin definition that builds TuyaOtherDeviceViewModel from one dependency resolved with get().
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.presentation.devices.other.TuyaOtherDeviceViewModel
import org.koin.core.definition.Definition

internal val TuyaOtherDeviceViewModelDefinition: Definition<TuyaOtherDeviceViewModel> =
    { TuyaOtherDeviceViewModel(get()) }
