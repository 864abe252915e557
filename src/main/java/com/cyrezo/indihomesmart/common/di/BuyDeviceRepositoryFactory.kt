/*
 * Supplies IBuyDeviceRepository as a BuyDeviceRepository constructed with RemoteDataSource alone,
 * resolved from the scope. No local data source or user data is passed in, and call parameters are
 * ignored.
 */
package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihomesmart.common.data.repository.BuyDeviceRepository
import com.cyrezo.indihomesmart.common.data.source.remote.RemoteDataSource
import com.cyrezo.indihomesmart.common.domain.repository.IBuyDeviceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BuyDeviceRepositoryFactory : (Scope, ParametersHolder) -> IBuyDeviceRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): IBuyDeviceRepository {
        return BuyDeviceRepository(
            scope.get<RemoteDataSource>()
        )
    }
}
