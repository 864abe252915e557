/*
 * Saves, reads and deletes recent search entries through the local data source, with DataMapper
 * converting between the domain Search and its entity form. Each write or delete launches on a new
 * IO coroutine and returns at once. A read made straight after one may not see its effect yet,
 * while getAllLastSearch reads on the caller's own thread.
 */
package com.cyrezo.indihomesmart.common.data.repository

import com.cyrezo.indihomesmart.common.data.source.local.LocalDataSource
import com.cyrezo.indihomesmart.common.domain.model.Search
import com.cyrezo.indihomesmart.common.domain.repository.ISearchRepository
import com.cyrezo.indihomesmart.common.utils.DataMapper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchRepository(
    private val localDataSource: LocalDataSource,
) : ISearchRepository {

    override fun insertLastSearch(query: Search) {
        // The scope is created per call and kept by nothing, so the work cannot be cancelled or
        // awaited by the caller.
        CoroutineScope(Dispatchers.IO).launch {
            val search = DataMapper.mapDomainToEntity(query)
            localDataSource.insertLastSearch(search)
        }
    }

    override fun getAllLastSearch(): List<Search> {
        val searchEntities = localDataSource.getAllLastSearch()
        return DataMapper.mapSearchEntityToDomain(searchEntities)
    }

    override fun deleteAllSearch() {
        CoroutineScope(Dispatchers.IO).launch {
            localDataSource.deleteAllSearch()
        }
    }

    override fun deleteSearchById(id: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            localDataSource.deleteSearchById(id)
        }
    }

    override fun deleteLastItem() {
        CoroutineScope(Dispatchers.IO).launch {
            localDataSource.deleteLastItem()
        }
    }
}
