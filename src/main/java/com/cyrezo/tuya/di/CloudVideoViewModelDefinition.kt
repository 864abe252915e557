/*
 * Supplies Koin with a CloudVideoViewModel, taking both of its dependencies from the resolving
 * scope and ignoring runtime parameters.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import com.cyrezo.indihomesmart.common.utils.DateHelper
import com.cyrezo.tuya.presentation.cloudservice.cloudvideo.CloudVideoViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both lookups run on every call of the lambda, so each call constructs a new view model.
 */
val cloudVideoViewModelDefinition: Function2<Scope, ParametersHolder, CloudVideoViewModel> = {
        scope, _ ->
    CloudVideoViewModel(scope.get<CloudServiceUseCase>(), scope.get<DateHelper>())
}
