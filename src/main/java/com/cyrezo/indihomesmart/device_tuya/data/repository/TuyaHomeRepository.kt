/*
 * Exposes home creation, the home list and home details as cold flows over the home data source.
 * Every method takes the same path when its flow is collected. It calls the data source, maps a
 * Success payload from SDK home beans to TuyaHomeData, and copies an Error's code and message into
 * a new Error of the domain type. It then emits that single result. No state is kept between
 * calls.
 */
package com.cyrezo.indihomesmart.device_tuya.data.repository

import com.cyrezo.indihomesmart.device_tuya.data.source.remote.TuyaSDKResponse
import com.cyrezo.indihomesmart.device_tuya.data.source.sdk.TuyaHomeSDKDataSource
import com.cyrezo.indihomesmart.device_tuya.domain.model.TuyaHomeData
import com.cyrezo.indihomesmart.device_tuya.domain.repository.ITuyaHomeRepository
import com.cyrezo.indihomesmart.device_tuya.utils.TuyaDataMapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class TuyaHomeRepository(
    private val homeSDKDataSource: TuyaHomeSDKDataSource
): ITuyaHomeRepository {
    override fun createHome(
        name: String,
        lon: Double,
        lat: Double,
        geoName: String,
        room: List<String>
    ): Flow<TuyaSDKResponse<TuyaHomeData>> = flow {
        // Every argument is passed on by name without change, and coordinates and room names are
        // not checked here.
        val home = homeSDKDataSource.createHome(
            name = name,
            lon = lon,
            lat = lat,
            geoName = geoName,
            room = room
        )
        val result = when(home) {
            is TuyaSDKResponse.Success -> TuyaSDKResponse.Success(
                data = TuyaDataMapper.mapHomeBeanToTuyaHomeData(
                    home.data
                )
            )
            is TuyaSDKResponse.Error -> TuyaSDKResponse.Error(
                code = home.code,
                message = home.message
            )
        }
        emit(result)
    }

    override fun queryHomeList(): Flow<TuyaSDKResponse<List<TuyaHomeData>>> = flow {
        val homeList = homeSDKDataSource.queryHomeList()
        // The mapper is applied to the whole list payload, which yields the List<TuyaHomeData>
        // that this return type needs.
        val result = when(homeList) {
            is TuyaSDKResponse.Success -> TuyaSDKResponse.Success(
                data = TuyaDataMapper.mapHomeBeanToTuyaHomeData(
                    homeList.data
                )
            )
            is TuyaSDKResponse.Error -> TuyaSDKResponse.Error(
                code = homeList.code, message = homeList.message
            )
        }
        emit(result)
    }

    override fun getHomeDetail(homeId: Long): Flow<TuyaSDKResponse<TuyaHomeData>> = flow {
        val homeData = homeSDKDataSource.getHomeDetail(homeId)
        // homeId is passed without change, so an unknown id is left for the data source to report.
        val result = when(homeData) {
            is TuyaSDKResponse.Success -> TuyaSDKResponse.Success(
                data = TuyaDataMapper.mapHomeBeanToTuyaHomeData(
                    homeData.data
                )
            )
            is TuyaSDKResponse.Error -> TuyaSDKResponse.Error(
                code = homeData.code,
                message = homeData.message
            )
        }
        emit(result)
    }

}
