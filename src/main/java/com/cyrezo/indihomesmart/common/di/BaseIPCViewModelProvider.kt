/*
 * Builds a BaseIPCViewModel for Koin by resolving its CloudServiceUseCase from the calling scope.
 * Its shape matches a Koin definition, and any passed parameters are ignored.
 */
package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import com.cyrezo.indihomesmart.common.ui.ipc.BaseIPCViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BaseIPCViewModelProvider : Function2<Scope, ParametersHolder, BaseIPCViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BaseIPCViewModel = BaseIPCViewModel(scope.get<CloudServiceUseCase>())
}
