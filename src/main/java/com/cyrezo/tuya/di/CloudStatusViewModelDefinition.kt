/*
 * Koin definition for CloudStatusViewModel; both get() calls resolve constructor arguments by
 * their declared parameter types.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.CloudStatusViewModel
import org.koin.core.definition.Definition

internal val CloudStatusViewModelDefinition: Definition<CloudStatusViewModel> =
    { CloudStatusViewModel(get(), get()) }
