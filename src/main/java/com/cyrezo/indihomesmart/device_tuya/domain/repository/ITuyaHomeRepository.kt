/*
 * Declares home operations: creating a home from coordinates, a place name and room names,
 * fetching one by id, and listing all homes, each as a TuyaSDKResponse flow.
 */
package com.cyrezo.indihomesmart.device_tuya.domain.repository

import com.cyrezo.indihomesmart.device_tuya.data.source.remote.TuyaSDKResponse
import com.cyrezo.indihomesmart.device_tuya.domain.model.TuyaHomeData

import kotlinx.coroutines.flow.Flow

interface ITuyaHomeRepository {
    fun createHome(name: String, lon: Double, lat: Double, geoName: String, room: List<String>): Flow<TuyaSDKResponse<TuyaHomeData>>
    fun getHomeDetail(homeId: Long): Flow<TuyaSDKResponse<TuyaHomeData>>
    fun queryHomeList(): Flow<TuyaSDKResponse<List<TuyaHomeData>>>
}
