/*
 * Constructs a PaymentMethodPostpaidViewModel from the scope's CloudServiceUseCase, for use as a
 * Koin definition.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.PaymentMethodPostpaidViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each invocation calls scope.get again and returns a new instance, while the parameters go
 * unused.
 */
val paymentMethodPostpaidViewModelDefinition: Function2<Scope, ParametersHolder, PaymentMethodPostpaidViewModel> = {
    scope, _ ->
    PaymentMethodPostpaidViewModel(scope.get<CloudServiceUseCase>())
}
