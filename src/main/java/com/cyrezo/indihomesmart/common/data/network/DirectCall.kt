/*
 * Turns one network call into a stream of Resource states: each collection emits Loading, runs
 * createCall, then emits Success with the callResult-mapped data or Error with its code and
 * message.
 */
package com.cyrezo.indihomesmart.common.data.network

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

abstract class DirectCall<RequestType, ResultType> : NetworkBoundResource<RequestType, ResultType>() {
    override fun asFlow(): Flow<Resource<ResultType>> = result

    /**
     * The flow is cold, so the call repeats on every collection; any other response kind leaves
     * Loading as the last emission.
     */
    private val result: Flow<Resource<ResultType>> = flow {
        emit(Resource.Loading())
        val apiResponse = createCall()
        when (apiResponse) {
            is ApiResponse.Success -> {
                val processedResult = callResult(apiResponse.data)
                emit(Resource.Success(processedResult))
            }
            is ApiResponse.Error -> {
                emit(Resource.Error(apiResponse.errorCode, apiResponse.errorMessage))
            }
            else -> {
                //no-op
            }
        }
    }

    /**
     * A null return is still wrapped in Success.
     */
    protected abstract suspend fun callResult(response: RequestType): ResultType?
}
