package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihomesmart.common.domain.usecase.permission.PermissionUseCase
import com.cyrezo.indihomesmart.common.ui.ipc.control.speak.CameraSpeakViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CameraSpeakViewModelProvider : Function2<Scope, ParametersHolder, CameraSpeakViewModel> {
    /**
     * Resolution throws if no PermissionUseCase is registered in the graph.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CameraSpeakViewModel = CameraSpeakViewModel(scope.get<PermissionUseCase>())
}
