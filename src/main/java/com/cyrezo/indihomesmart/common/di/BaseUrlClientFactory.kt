/*
 * Builds the RetrofitClient for ApiServices as a BaseUrlClient over the DataEnvironment and the
 * OkHttpClient resolved from the scope. Call parameters are ignored.
 */
package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiServices
import com.cyrezo.indihomesmart.common.data.source.remote.network.base.BaseUrlClient
import com.cyrezo.indihomesmart.common.data.source.remote.network.base.RetrofitClient
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BaseUrlClientFactory :
    (Scope, ParametersHolder) -> RetrofitClient<ApiServices> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): RetrofitClient<ApiServices> {
        // RetrofitClient's type argument is erased at runtime, so this definition has to be
        // registered under the qualifier that ApiServicesFactory looks up, "BaseUrlClient".
        return BaseUrlClient(
            scope.get<DataEnvironment>(),
            scope.get<OkHttpClient>()
        )
    }
}
