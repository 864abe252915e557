/*
 * Resolves the RetrofitClient registered under "IHUrlClient" and passes it to
 * provideIndihomeIpServices to produce IpIndiHomeServices. Call parameters are ignored.
 */
package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihomesmart.common.data.source.remote.network.IpIndiHomeServices
import com.cyrezo.indihomesmart.common.data.source.remote.network.base.RetrofitClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class IpIndiHomeServicesFactory : (Scope, ParametersHolder) -> IpIndiHomeServices {

    override fun invoke(scope: Scope, parameters: ParametersHolder): IpIndiHomeServices {
        // A mismatched qualifier makes Koin throw when this service is first resolved.
        return provideIndihomeIpServices(
            scope.get<RetrofitClient<IpIndiHomeServices>>(named("IHUrlClient"))
        )
    }
}
