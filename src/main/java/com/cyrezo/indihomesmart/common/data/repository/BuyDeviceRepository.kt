/*
 * Fetches store, device, provider and banner data straight from the remote source, with no local
 * storage. Each method wraps one RemoteDataSource call in a fresh anonymous DirectCall and returns
 * its asFlow() result, so every method invocation builds a new call object. All methods except
 * getBanner return the response object as received. getBanner alone converts its list into
 * BannerData domain models through DataMapper.
 */
package com.cyrezo.indihomesmart.common.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.network.DirectCall
import com.cyrezo.indihomesmart.common.data.source.remote.RemoteDataSource
import com.cyrezo.indihomesmart.common.data.source.remote.response.BannerDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailDeviceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailStoreResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProviderResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.StoreResponse
import com.cyrezo.indihomesmart.common.domain.model.BannerData
import com.cyrezo.indihomesmart.common.domain.repository.IBuyDeviceRepository
import com.cyrezo.indihomesmart.common.utils.DataMapper
import kotlinx.coroutines.flow.Flow

/**
 * Holds no state besides the remote source, so the methods do not depend on each other and can be
 * called in any order.
 */
class BuyDeviceRepository(
    private val remoteDataSource: RemoteDataSource
) : IBuyDeviceRepository {

    /**
     * The store string is passed unchanged to getDataStores. callResult is an identity hook, so
     * the Resource carries the raw StoreResponse.
     */
    override fun getStores(store: String): Flow<Resource<StoreResponse>> {
        return object : DirectCall<StoreResponse, StoreResponse>() {
            override suspend fun callResult(response: StoreResponse): StoreResponse {
                return response
            }

            override suspend fun createCall() =
                remoteDataSource.getDataStores(store)
        }.asFlow()
    }

    /**
     * Looks up one store by numeric id, and the same pass-through hook returns DetailStoreResponse
     * as received.
     */
    override fun getStoreById(id: Int): Flow<Resource<DetailStoreResponse>> {
        return object : DirectCall<DetailStoreResponse, DetailStoreResponse>() {
            override suspend fun callResult(response: DetailStoreResponse): DetailStoreResponse {
                return response
            }

            override suspend fun createCall() =
                remoteDataSource.getStoreById(id)
        }.asFlow()
    }

    /**
     * Fetches the device list for a store key given as a string, whereas getDeviceById takes an
     * Int id. Both pass the response through untouched.
     */
    override fun getDevicesByStore(store: String): Flow<Resource<DeviceResponse>> {
        return object : DirectCall<DeviceResponse, DeviceResponse>() {
            override suspend fun callResult(response: DeviceResponse): DeviceResponse {
                return response
            }

            override suspend fun createCall() =
                remoteDataSource.getDevicesByStore(store)

        }.asFlow()
    }

    /**
     * The id is forwarded unchecked, so a zero or negative id still triggers a remote request.
     */
    override fun getDeviceById(id: Int): Flow<Resource<DetailDeviceResponse>> {
        return object : DirectCall<DetailDeviceResponse, DetailDeviceResponse>() {
            override suspend fun callResult(response: DetailDeviceResponse): DetailDeviceResponse {
                return response
            }

            override suspend fun createCall() =
                remoteDataSource.getDeviceById(id)
        }.asFlow()
    }

    /**
     * Takes no argument, so nothing here narrows the provider request.
     */
    override fun getProvider(): Flow<Resource<ProviderResponse>> {
        return object : DirectCall<ProviderResponse, ProviderResponse>() {
            override suspend fun callResult(response: ProviderResponse): ProviderResponse {
                return response
            }

            override suspend fun createCall() =
                remoteDataSource.getProvider()

        }.asFlow()
    }

    /**
     * screenName is the only input to the banner request. The reply list is mapped into
     * BannerData, which makes this the only method here whose result type differs from its
     * response type.
     */
    override fun getBanner(screenName: String): Flow<Resource<List<BannerData>>> {
        return object :
            DirectCall<List<BannerDataResponse>, List<BannerData>>() {
            override suspend fun callResult(response: List<BannerDataResponse>): List<BannerData> {
                return DataMapper.mapBannerDataResponseToDomain(response)
            }

            override suspend fun createCall() =
                remoteDataSource.getBanner(screenName)

        }.asFlow()
    }
}
