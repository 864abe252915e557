/*
 * Declares the buy-device queries, each returning a Flow of Resource that callers collect to
 * receive results.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.buyDevice

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailDeviceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailStoreResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProviderResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.StoreResponse
import com.cyrezo.indihomesmart.common.domain.model.BannerData
import kotlinx.coroutines.flow.Flow

interface BuyDeviceUseCase {

    fun getStores(store: String): Flow<Resource<StoreResponse>>

    fun getStoreById(id: Int): Flow<Resource<DetailStoreResponse>>

    /**
     * The parameter is named store here but stores in BuyDeviceInteractor, so callers using named
     * arguments must use whichever name matches the declared type.
     */
    fun getDevices(store: String): Flow<Resource<DeviceResponse>>

    fun getDeviceById(id: Int): Flow<Resource<DetailDeviceResponse>>

    fun getProvider(): Flow<Resource<ProviderResponse>>

    /**
     * Unlike the other queries, banners arrive as domain models.
     */
    fun getBanner(screenName: String): Flow<Resource<List<BannerData>>>
}
