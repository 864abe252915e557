/*
 * Resolves the RetrofitClient registered under "CMSUrlClient" and passes it to provideCMSServices
 * to produce CMSServices. Call parameters are ignored.
 */
package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihomesmart.common.data.source.remote.network.CMSServices
import com.cyrezo.indihomesmart.common.data.source.remote.network.base.RetrofitClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class CMSServicesFactory : (Scope, ParametersHolder) -> CMSServices {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CMSServices {
        // Without the qualifier, Koin could not tell this client from the other RetrofitClient
        // definitions, since their type arguments are erased.
        return provideCMSServices(
            scope.get<RetrofitClient<CMSServices>>(named("CMSUrlClient"))
        )
    }
}
