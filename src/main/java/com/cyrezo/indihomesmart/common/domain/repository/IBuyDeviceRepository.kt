/*
 * Read-only lookups for the device-buying screens, each returned as a Flow of Resource; only
 * getBanner yields mapped domain objects, while the other five pass remote response types straight
 * through.
 */
package com.cyrezo.indihomesmart.common.domain.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailDeviceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailStoreResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProviderResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.StoreResponse
import com.cyrezo.indihomesmart.common.domain.model.BannerData
import kotlinx.coroutines.flow.Flow

interface IBuyDeviceRepository {
    fun getProvider(): Flow<Resource<ProviderResponse>>
    fun getBanner(screenName: String): Flow<Resource<List<BannerData>>>
    /**
     * Stores and devices are looked up by a String key in the list calls but by an Int id in the
     * detail calls.
     */
    fun getStores(store: String): Flow<Resource<StoreResponse>>
    fun getDeviceById(id: Int): Flow<Resource<DetailDeviceResponse>>
    fun getDevicesByStore(stores: String): Flow<Resource<DeviceResponse>>
    fun getStoreById(id: Int): Flow<Resource<DetailStoreResponse>>
}
