package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihomesmart.common.data.source.remote.network.HostSelectionInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes nothing from the scope or parameters; every invocation returns a new interceptor.
 */
object HostSelectionInterceptorProvider : Function2<Scope, ParametersHolder, HostSelectionInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HostSelectionInterceptor =
        HostSelectionInterceptor()
}
