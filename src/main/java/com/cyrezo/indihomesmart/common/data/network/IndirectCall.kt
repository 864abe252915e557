/*
 * Serves locally stored data while refreshing it from the network, streaming Loading, Error and
 * Success states. A first snapshot of the store is emitted as Loading. If shouldFetch allows,
 * createCall runs, and on success the snapshot is pruned against the converted response before the
 * raw response is saved. Every path ends by mirroring the live store as Success.
 */
package com.cyrezo.indihomesmart.common.data.network

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

abstract class IndirectCall<RequestType, ResultType>: NetworkBoundResource<RequestType, ResultType>() {
    /**
     * Built with the flow builder, so each collector reruns the whole block, including the network
     * call.
     */
    private val result: Flow<Resource<ResultType>> = flow {
        val dbValue = loadFromDB().first()

        emit(Resource.Loading(dbValue))

        if (shouldFetch()){
            val response = createCall()
            when (response) {
                is ApiResponse.Success -> {
                    val data = convertToDomain(response.data)
                    // Runs before the save, so the subclass compares the pre-fetch snapshot with
                    // the new data.
                    deleteFromDB(dbValue, data)
                    saveCallResult(response.data)
                    emitAll(loadFromDB().map {
                        Resource.Success(it)
                    })
                }
                is ApiResponse.Error -> {
                    if (response.errorCode == 404) {
                        // Null remote data lets the subclass clear the cached copy.
                        deleteFromDB(dbValue, null)
                    }
                    emit(Resource.Error(response.errorCode, response.errorMessage))
                    emitAll(loadFromDB().map {
                        Resource.Success(it)
                    })
                }
            }
        } else {
            emitAll(loadFromDB().map {
                Resource.Success(it)
            })
        }
    }

    override fun asFlow(): Flow<Resource<ResultType>> = result

    protected abstract suspend fun saveCallResult(data: RequestType)
    protected abstract fun loadFromDB(): Flow<ResultType>
    protected abstract fun convertToDomain(response: RequestType): ResultType
    protected abstract suspend fun deleteFromDB(dataLocal: ResultType, remoteData: ResultType?)
    protected abstract fun shouldFetch(): Boolean
}
