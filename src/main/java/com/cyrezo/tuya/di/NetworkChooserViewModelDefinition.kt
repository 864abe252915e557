/*
 * Koin definition for NetworkChooserViewModel; both get() calls resolve constructor arguments by
 * their parameter types.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.presentation.adddevice.network.NetworkChooserViewModel
import org.koin.core.definition.Definition

internal val NetworkChooserViewModelDefinition: Definition<NetworkChooserViewModel> =
    { NetworkChooserViewModel(get(), get()) }
