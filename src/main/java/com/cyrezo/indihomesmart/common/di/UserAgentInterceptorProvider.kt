package com.cyrezo.indihomesmart.common.di

import android.content.Context
import com.cyrezo.indihomesmart.common.data.source.remote.network.UserAgentInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition shape; the parameters holder is ignored and the Context is resolved from the
 * scope, so one must be registered.
 */
object UserAgentInterceptorProvider : Function2<Scope, ParametersHolder, UserAgentInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserAgentInterceptor=
        UserAgentInterceptor(scope.get<Context>())
}
