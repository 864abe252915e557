/*
 * Koin definition that builds CameraMultiviewViewModel, taking its only constructor dependency
 * from the Koin scope with get().
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.presentation.devices.smartcamera.multiview.CameraMultiviewViewModel
import org.koin.core.definition.Definition

internal val CameraMultiviewViewModelDefinition: Definition<CameraMultiviewViewModel> =
    { CameraMultiviewViewModel(get()) }
