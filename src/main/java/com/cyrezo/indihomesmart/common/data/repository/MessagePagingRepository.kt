/*
 * Pages a user's messages from the remote data source for the Paging library, loading one numbered
 * page of NETWORK_PAGE_SIZE items per call and starting at page 1. The three date fields go into
 * every request, so they should be set before the paging source starts loading. Each result is
 * either a mapped page with neighbouring keys or an error result.
 */
package com.cyrezo.indihomesmart.common.data.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.UserRemoteDataSource
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiResponse
import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel
import com.cyrezo.indihomesmart.common.domain.model.MessageListRequest
import com.cyrezo.indihomesmart.common.domain.usecase.mapper.MessageDataMapper

import java.io.IOException

import retrofit2.HttpException

class MessagePagingRepository(
    private val dataSource: UserRemoteDataSource,
    userData: UserData
) : PagingSource<Int, MessageDataModel>() {
    var startDate: String? = null
    var endDate: String? = null
    var timeZoneDate: String? = null
    private val userData: UserData

    init {
        this.userData = userData
    }

    override fun getRefreshKey(state: PagingState<Int, MessageDataModel>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Picks the page nearest the anchor. It takes prevKey plus one, so a prevKey of 2
            // gives page 3, and on the first page, where prevKey is null, it falls back to nextKey
            // minus one, so 2 gives 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MessageDataModel> {
        // The first load has no key, so it asks for page 1.
        val position = params.key ?: 1
        return try {
            val messageListRequest = MessageListRequest(
                userData.msisdn,
                position,
                NETWORK_PAGE_SIZE,
                startDate = startDate,
                endDate = endDate,
                timeZoneDate = timeZoneDate
            )
            val response = dataSource.getMessages(
                messageListRequest
            )
            if (response is ApiResponse.Success) {
                // Only an empty page stops forward paging. Page 3 holding 4 items still gives
                // nextKey 4.
                val nextKey = if (response.data.isEmpty()) null else position + 1
                // Page 1 has no page before it.
                val prevKey = if (position == 1) null else position - 1
                LoadResult.Page(
                    MessageDataMapper.mapToDataModel(response.data),
                    prevKey,
                    nextKey
                )
            } else {
                // The failed response's errorMessage is wrapped in a plain Exception for the
                // Paging library.
                LoadResult.Error(Exception((response as ApiResponse.Error).errorMessage))
            }
        } catch (exception: IOException) {
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        }
    }
}
