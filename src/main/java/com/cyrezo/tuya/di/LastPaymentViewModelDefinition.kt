/*
 * Koin definition for LastPaymentViewModel; each get() resolves one constructor argument by that
 * parameter's type.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.LastPaymentViewModel
import org.koin.core.definition.Definition

internal val LastPaymentViewModelDefinition: Definition<LastPaymentViewModel> =
    { LastPaymentViewModel(get(), get()) }
