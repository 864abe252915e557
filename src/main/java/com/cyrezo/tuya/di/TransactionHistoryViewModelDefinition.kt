/*
 * Creates a TransactionHistoryViewModel for Koin, with a CloudServiceUseCase looked up in the
 * resolving scope.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import com.cyrezo.tuya.presentation.cloudservice.transactionhistory.TransactionHistoryViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder is discarded, so the view model depends only on what the scope provides.
 */
val transactionHistoryViewModelDefinition: Function2<Scope, ParametersHolder, TransactionHistoryViewModel> = {
    scope, _ ->
    TransactionHistoryViewModel(scope.get<CloudServiceUseCase>())
}
