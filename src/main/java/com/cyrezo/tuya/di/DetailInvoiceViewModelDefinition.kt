/*
 * Creates a DetailInvoiceViewModel backed by the scope's CloudServiceUseCase, and the
 * ParametersHolder argument is unused.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import com.cyrezo.tuya.presentation.cloudservice.transactionhistory.DetailInvoiceViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Throws at resolution time if CloudServiceUseCase is not registered.
 */
val detailInvoiceViewModelDefinition: Function2<Scope, ParametersHolder, DetailInvoiceViewModel> = {
        scope, _ ->
    DetailInvoiceViewModel(scope.get<CloudServiceUseCase>())
}
