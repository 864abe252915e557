/*
 * Contract for the user's recent search history: inserting a search, reading all of them as a
 * Resource-wrapped flow, and deleting all, by id, or the last item.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.search

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.Search

import kotlinx.coroutines.flow.Flow

interface SearchUseCase {
    /**
     * Database memasukkan pencarian terakhir pengguna
     */
    fun insertLastSearch(query: Search)
    fun getAllLastSearch(): Flow<Resource<List<Search>>>
    fun deleteAllSearch()
    fun deleteSearchById(id: Int)
    fun deleteLastItem()
}
