/*
 * Koin definition that builds BuypackageViewModel; each get() resolves one constructor argument by
 * that parameter's type.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.BuypackageViewModel
import org.koin.core.definition.Definition

internal val BuypackageViewModelDefinition: Definition<BuypackageViewModel> =
    { BuypackageViewModel(get(), get()) }
