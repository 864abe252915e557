/*
 * Builds a PackageStatusViewModel for Koin, pulling its CloudServiceUseCase from the resolving
 * scope.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import com.cyrezo.tuya.presentation.cloudservice.packagestatus.PackageStatusViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are ignored, and a missing CloudServiceUseCase makes resolution fail.
 */
val packageStatusViewModelDefinition: Function2<Scope, ParametersHolder, PackageStatusViewModel> = {
        scope, _ ->
    PackageStatusViewModel(scope.get<CloudServiceUseCase>())
}
