package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihomesmart.common.ui.otp.OtpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OtpViewModelProvider : Function2<Scope, ParametersHolder, OtpViewModel> {
    /**
     * No dependencies; a new view model is returned per invocation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OtpViewModel = OtpViewModel()
}
