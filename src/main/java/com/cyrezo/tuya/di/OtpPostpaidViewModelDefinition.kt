/*
 * Creates an OtpPostpaidViewModel whose only dependency, a UserUseCase, comes from the Koin scope.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.OtpPostpaidViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Any ParametersHolder given at injection is ignored, and a new instance is made per invocation.
 */
val otpPostpaidViewModelDefinition: Function2<Scope, ParametersHolder, OtpPostpaidViewModel> = {
    scope, _ ->
    OtpPostpaidViewModel(scope.get<UserUseCase>())
}
