/*
 * Koin definition that builds MotionPropertyViewModel, taking its single constructor dependency
 * from the scope with get().
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.presentation.devices.smartcamera.properties.motion.MotionPropertyViewModel
import org.koin.core.definition.Definition

internal val MotionPropertyViewModelDefinition: Definition<MotionPropertyViewModel> =
    { MotionPropertyViewModel(get()) }
