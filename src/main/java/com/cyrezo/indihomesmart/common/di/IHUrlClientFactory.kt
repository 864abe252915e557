/*
 * Builds the RetrofitClient for IpIndiHomeServices as an IHUrlClient over the scope's
 * DataEnvironment and OkHttpClient. Call parameters are ignored.
 */
package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.data.source.remote.network.IpIndiHomeServices
import com.cyrezo.indihomesmart.common.data.source.remote.network.base.IHUrlClient
import com.cyrezo.indihomesmart.common.data.source.remote.network.base.RetrofitClient
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class IHUrlClientFactory :
    (Scope, ParametersHolder) -> RetrofitClient<IpIndiHomeServices> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): RetrofitClient<IpIndiHomeServices> {
        // The result has to be registered under "IHUrlClient", the qualifier
        // IpIndiHomeServicesFactory asks for. Erased generics leave the qualifier as the only
        // thing that tells the client definitions apart.
        return IHUrlClient(
            scope.get<DataEnvironment>(),
            scope.get<OkHttpClient>()
        )
    }
}
