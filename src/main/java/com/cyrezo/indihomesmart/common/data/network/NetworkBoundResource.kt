/*
 * Subclasses expose their results as a Flow of Resource states and supply the suspending network
 * call that yields an ApiResponse.
 */
package com.cyrezo.indihomesmart.common.data.network

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiResponse
import kotlinx.coroutines.flow.Flow

abstract class NetworkBoundResource<RequestType, ResultType> {
    abstract fun asFlow(): Flow<Resource<ResultType>>

    protected abstract suspend fun createCall(): ApiResponse<RequestType>
}
