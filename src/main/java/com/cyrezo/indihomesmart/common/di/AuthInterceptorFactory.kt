/*
 * Creates the AuthInterceptor from the scope's UserData, Android context and DataEnvironment, each
 * resolved by Koin when the interceptor is requested.
 */
package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.network.AuthInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AuthInterceptorFactory : (Scope, ParametersHolder) -> AuthInterceptor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthInterceptor {
        // If any of the three dependencies is not defined, Koin throws at this call, not at
        // startup. Call parameters are ignored.
        return AuthInterceptor(
            scope.get<UserData>(),
            scope.androidContext(),
            scope.get<DataEnvironment>()
        )
    }
}
