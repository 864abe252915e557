/*
 * Resolves the RetrofitClient registered under "BaseUrlClient" and hands it to provideApiServices
 * to produce ApiServices. Call parameters are ignored.
 */
package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiServices
import com.cyrezo.indihomesmart.common.data.source.remote.network.base.RetrofitClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class ApiServicesFactory : (Scope, ParametersHolder) -> ApiServices {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiServices {
        // The qualifier must match the name the client was registered with, or Koin throws when
        // ApiServices is first resolved.
        return provideApiServices(
            scope.get<RetrofitClient<ApiServices>>(named("BaseUrlClient"))
        )
    }
}
