/*
 * Builds SSLInterceptor from the Android context in the scope, which Koin must have been given at
 * startup. Call parameters are ignored.
 */
package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihomesmart.common.data.source.remote.network.SSLInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SSLInterceptorFactory : (Scope, ParametersHolder) -> SSLInterceptor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SSLInterceptor {
        return SSLInterceptor(
            scope.androidContext()
        )
    }
}
