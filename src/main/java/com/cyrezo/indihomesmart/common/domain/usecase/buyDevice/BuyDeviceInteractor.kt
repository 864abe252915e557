/*
 * Implements the buy-device use case by handing each call to the injected repository and
 * re-emitting every value its flow produces, unchanged and in the same order. Each returned flow
 * is cold, so the repository is only called once a collector starts, and it is called again on
 * every new collection.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.buyDevice

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailDeviceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailStoreResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProviderResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.StoreResponse
import com.cyrezo.indihomesmart.common.domain.model.BannerData
import com.cyrezo.indihomesmart.common.domain.repository.IBuyDeviceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BuyDeviceInteractor(val repository: IBuyDeviceRepository) : BuyDeviceUseCase {
    override fun getStores(store: String): Flow<Resource<StoreResponse>> = flow{
        // Exceptions thrown by the repository flow are not caught here, so they reach the
        // collector unchanged.
        repository.getStores(store).collect {
            emit(it)
        }
    }

    override fun getStoreById(id: Int): Flow<Resource<DetailStoreResponse>> = flow{
        repository.getStoreById(id).collect {
            emit(it)
        }
    }

    override fun getDevices(stores: String): Flow<Resource<DeviceResponse>> = flow {
        // The stores string is passed as is to getDevicesByStore.
        repository.getDevicesByStore(stores).collect {
            emit(it)
        }
    }

    override fun getDeviceById(id: Int): Flow<Resource<DetailDeviceResponse>> = flow {
        repository.getDeviceById(id).collect {
            emit(it)
        }
    }

    override fun getProvider(): Flow<Resource<ProviderResponse>> = flow {
        repository.getProvider().collect {
            emit(it)
        }
    }

    /**
     * Banners come back as a list of domain BannerData, not as a remote response type.
     */
    override fun getBanner(screenName: String): Flow<Resource<List<BannerData>>> = flow {
        repository.getBanner(screenName).collect {
            emit(it)
        }
    }

}
