/*
 * Builds an UpdateEmailViewModel for Koin, injecting the scope's UserUseCase.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.UpdateEmailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters passed at injection are ignored, so each call yields a new instance.
 */
val updateEmailViewModelDefinition: Function2<Scope, ParametersHolder, UpdateEmailViewModel> = {
    scope, _ ->
    UpdateEmailViewModel(scope.get<UserUseCase>())
}
