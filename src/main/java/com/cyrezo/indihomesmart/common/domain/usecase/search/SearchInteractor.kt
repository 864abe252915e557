package com.cyrezo.indihomesmart.common.domain.usecase.search

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.Search
import com.cyrezo.indihomesmart.common.domain.repository.ISearchRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SearchInteractor(private val searchRepository: ISearchRepository) : SearchUseCase {

    /**
     * Save new data to database while search click
     * @param query
     * request
     */
    override fun insertLastSearch(query: Search) {
        searchRepository.insertLastSearch(query)
    }

    /**
     * Usecase Mengambil data terakhir
     *  pencarian pengguna
     */
    override fun getAllLastSearch(): Flow<Resource<List<Search>>> {
        // Cold flow: the repository is read on each collection, in the collector's context. It
        // only emits Success; a repository exception reaches the collector instead.
        return flow {
            val repo = searchRepository.getAllLastSearch()
            emit(Resource.Success(repo))
        }
    }

    /**
     * Delete all search history
     */
    override fun deleteAllSearch() {
        searchRepository.deleteAllSearch()
    }

    /**
     * Delete an item search history
     * @param id
     * id Search History yang akan dihapus
     */
    override fun deleteSearchById(id: Int) {
        searchRepository.deleteSearchById(id)
    }

    override fun deleteLastItem() {
        searchRepository.deleteLastItem()
    }
}
