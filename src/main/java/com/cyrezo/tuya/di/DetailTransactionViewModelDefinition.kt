/*
 * Koin definition lambda that constructs a DetailTransactionViewModel around a CloudServiceUseCase
 * taken from the scope.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.DetailTransactionViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The second lambda argument is discarded, so callers cannot pass constructor values through
 * parameters.
 */
val detailTransactionViewModelDefinition: Function2<Scope, ParametersHolder, DetailTransactionViewModel> = {
        scope, _ ->
    DetailTransactionViewModel(scope.get<CloudServiceUseCase>())
}
