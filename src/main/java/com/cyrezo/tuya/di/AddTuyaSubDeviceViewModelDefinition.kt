/*
 * Koin definition that builds AddTuyaSubDeviceViewModel, filling its single constructor argument
 * from the scope with get().
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.presentation.adddevice.gateway.AddTuyaSubDeviceViewModel
import org.koin.core.definition.Definition

internal val AddTuyaSubDeviceViewModelDefinition: Definition<AddTuyaSubDeviceViewModel> =
    { AddTuyaSubDeviceViewModel(get()) }
