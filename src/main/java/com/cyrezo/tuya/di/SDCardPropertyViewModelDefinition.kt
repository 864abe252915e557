/*
 * Koin definition that builds SDCardPropertyViewModel, filling its single constructor argument
 * from the scope with get().
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.presentation.devices.smartcamera.properties.sdcard.SDCardPropertyViewModel
import org.koin.core.definition.Definition

internal val SDCardPropertyViewModelDefinition: Definition<SDCardPropertyViewModel> =
    { SDCardPropertyViewModel(get()) }
