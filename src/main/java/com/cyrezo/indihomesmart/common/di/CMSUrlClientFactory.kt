/*
 * Builds the RetrofitClient for CMSServices as a CMSUrlClient from the scope's DataEnvironment and
 * OkHttpClient. It mirrors BaseUrlClientFactory but uses a different client class.
 */
package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.data.source.remote.network.CMSServices
import com.cyrezo.indihomesmart.common.data.source.remote.network.base.CMSUrlClient
import com.cyrezo.indihomesmart.common.data.source.remote.network.base.RetrofitClient
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CMSUrlClientFactory :
    (Scope, ParametersHolder) -> RetrofitClient<CMSServices> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): RetrofitClient<CMSServices> {
        // The result has to be registered under "CMSUrlClient", the qualifier CMSServicesFactory
        // asks for.
        return CMSUrlClient(
            scope.get<DataEnvironment>(),
            scope.get<OkHttpClient>()
        )
    }
}
