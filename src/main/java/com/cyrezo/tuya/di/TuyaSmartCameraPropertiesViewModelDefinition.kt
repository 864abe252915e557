/*
 * Koin definition that builds TuyaSmartCameraPropertiesViewModel; each of the four get() calls
 * resolves its constructor parameter's type from the Koin scope.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.presentation.devices.smartcamera.properties.TuyaSmartCameraPropertiesViewModel
import org.koin.core.definition.Definition

internal val TuyaSmartCameraPropertiesViewModelDefinition: Definition<TuyaSmartCameraPropertiesViewModel> =
    { TuyaSmartCameraPropertiesViewModel(get(), get(), get(), get()) }
