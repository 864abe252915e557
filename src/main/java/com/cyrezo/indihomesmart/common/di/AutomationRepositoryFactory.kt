/*
 * Supplies IAutomationRepository as an AutomationRepository built from UserData plus the remote
 * and local data sources. Callers depend only on the interface while Koin wires in the concrete
 * class.
 */
package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.repository.AutomationRepository
import com.cyrezo.indihomesmart.common.data.source.local.LocalDataSource
import com.cyrezo.indihomesmart.common.data.source.remote.RemoteDataSource
import com.cyrezo.indihomesmart.common.domain.repository.IAutomationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AutomationRepositoryFactory : (Scope, ParametersHolder) -> IAutomationRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): IAutomationRepository {
        // Parameters are ignored, so every dependency comes from the scope.
        return AutomationRepository(
            scope.get<UserData>(),
            scope.get<RemoteDataSource>(),
            scope.get<LocalDataSource>()
        )
    }
}
