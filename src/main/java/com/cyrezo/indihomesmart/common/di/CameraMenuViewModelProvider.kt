package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihomesmart.common.ui.ipc.control.menu.CameraMenuViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CameraMenuViewModelProvider: Function2<Scope, ParametersHolder, CameraMenuViewModel> {
    /**
     * No dependencies; each invocation returns a new view model with caller parameters ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CameraMenuViewModel = CameraMenuViewModel()
}
