package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihomesmart.common.ui.media.MediaViewerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MediaViewerViewModelProvider : Function2<Scope, ParametersHolder, MediaViewerViewModel> {
    /**
     * No dependencies; caller parameters are ignored and each call builds a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaViewerViewModel = MediaViewerViewModel()
}
