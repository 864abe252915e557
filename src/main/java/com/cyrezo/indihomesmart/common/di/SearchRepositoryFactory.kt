/*
 * Supplies ISearchRepository as a SearchRepository constructed with LocalDataSource alone, so it
 * gets no remote source or user data. Call parameters are ignored.
 */
package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihomesmart.common.data.repository.SearchRepository
import com.cyrezo.indihomesmart.common.data.source.local.LocalDataSource
import com.cyrezo.indihomesmart.common.domain.repository.ISearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SearchRepositoryFactory : (Scope, ParametersHolder) -> ISearchRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ISearchRepository {
        return SearchRepository(
            scope.get<LocalDataSource>()
        )
    }
}
