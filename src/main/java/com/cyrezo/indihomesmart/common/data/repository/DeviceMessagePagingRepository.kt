/*
 * Serves pages of device messages to the Paging library from the remote source, keyed by page
 * number starting at 1. Each load builds a request from the user's msisdn, the page, a fixed page
 * size and the date filters held in the mutable fields, then maps a successful response to domain
 * models.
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

class DeviceMessagePagingRepository(
    private val dataSource: UserRemoteDataSource,
    private val userData: UserData
) : PagingSource<Int, MessageDataModel>() {
    /**
     * Read on every load, so a change affects only pages loaded afterwards; nulls go into the
     * request unchanged.
     */
    var startDate: String? = null
    var endDate: String? = null
    var timeZoneDate: String? = null

    override fun getRefreshKey(state: PagingState<Int, MessageDataModel>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Rebuilds the anchor's page from its neighbour keys: a closest page with prevKey 2
            // gives 3, and one with only nextKey 4 also gives 3.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MessageDataModel> {
        // A null key means the first load, which starts at page 1.
        val page = params.key ?: 1

        return try {
            val messageListRequest = MessageListRequest(
                msisdn = userData.msisdn,
                page = page,
                size = NETWORK_PAGE_SIZE,
                startDate = startDate,
                endDate = endDate,
                timeZoneDate = timeZoneDate
            )
            // Any response other than Success is cast to ApiResponse.Error, and its message
            // becomes the load error.
            when (val response = dataSource.getDeviceMessages(messageListRequest)) {
                is ApiResponse.Success -> {
                    val responseData = MessageDataMapper.mapDeviceMessagesToDataModel(response.data)
                    // Page 3 with items yields keys 2 and 4, while an empty page 3 yields 2 and
                    // null, which ends paging.
                    LoadResult.Page(
                        data = responseData,
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (response.data.isEmpty()) null else page + 1
                    )
                }

                else -> LoadResult.Error(Exception((response as ApiResponse.Error).errorMessage))
            }
        } catch (exception: IOException) {
            // Only IOException and HttpException become error results; any other exception leaves
            // load.
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        }
    }

}
