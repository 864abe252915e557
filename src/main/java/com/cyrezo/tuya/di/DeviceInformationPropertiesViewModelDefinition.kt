/*
 * Koin definition that builds DeviceInformationPropertiesViewModel; each of the four get() calls
 * is typed by its constructor parameter, so Koin needs a definition for every type.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.presentation.devices.smartcamera.properties.deviceinformation.DeviceInformationPropertiesViewModel
import org.koin.core.definition.Definition

internal val DeviceInformationPropertiesViewModelDefinition: Definition<DeviceInformationPropertiesViewModel> =
    { DeviceInformationPropertiesViewModel(get(), get(), get(), get()) }
