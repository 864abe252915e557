package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.data.source.remote.network.AuthInterceptor
import com.cyrezo.indihomesmart.common.data.source.remote.network.HostSelectionInterceptor
import com.cyrezo.indihomesmart.common.data.source.remote.network.SSLInterceptor
import com.cyrezo.indihomesmart.common.data.source.remote.network.UserAgentInterceptor
import com.cyrezo.indihomesmart.common.utils.preferences.CertPreference
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OkHttpClientProvider: Function2<Scope, ParametersHolder, OkHttpClient> {
    /**
     * The arguments are resolved in the order shown and passed by position to provideOkHttpClient.
     * Any missing binding throws before the client is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient =
        provideOkHttpClient(
            scope.get<CertPreference>(),
            scope.get<SSLInterceptor>(),
            scope.get<UserAgentInterceptor>(),
            scope.get<AuthInterceptor>(),
            scope.get<HostSelectionInterceptor>(),
            scope.get<DataEnvironment>()
        )
}
