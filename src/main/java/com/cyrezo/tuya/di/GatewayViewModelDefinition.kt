/*
 * Koin definition that builds GatewayViewModel from two dependencies resolved with get().
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.presentation.devices.gateway.GatewayViewModel
import org.koin.core.definition.Definition

internal val GatewayViewModelDefinition: Definition<GatewayViewModel> =
    { GatewayViewModel(get(), get()) }
