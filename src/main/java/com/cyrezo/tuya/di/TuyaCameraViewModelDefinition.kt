/*
 * Koin definition that builds TuyaCameraViewModel, resolving both constructor arguments from the
 * scope by type.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.presentation.devices.smartcamera.camera.TuyaCameraViewModel
import org.koin.core.definition.Definition

internal val TuyaCameraViewModelDefinition: Definition<TuyaCameraViewModel> =
    { TuyaCameraViewModel(get(), get()) }
