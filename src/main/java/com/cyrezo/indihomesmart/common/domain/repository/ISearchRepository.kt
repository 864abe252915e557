/*
 * Plain calls with no Flow or suspend to read all Search entries, insert one, and delete the last
 * item, one by id, or all.
 */
package com.cyrezo.indihomesmart.common.domain.repository

import com.cyrezo.indihomesmart.common.domain.model.Search

interface ISearchRepository {
    fun getAllLastSearch(): List<Search>
    fun insertLastSearch(query: Search)
    fun deleteLastItem()
    fun deleteSearchById(id: Int)
    fun deleteAllSearch()
}
