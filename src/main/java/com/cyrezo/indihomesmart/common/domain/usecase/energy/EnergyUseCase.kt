/*
 * Declares the energy operations callers depend on. Each one is a suspend function that returns a
 * Flow of Resource wrappers, so callers can observe loading, success and error states from the
 * same stream. The date ranges and msisdn are filled in by the implementation, so callers supply
 * at most a device serial.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.energy

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.DailyEnergyConsumption
import com.cyrezo.indihomesmart.common.domain.model.DailyEnergyDetail
import com.cyrezo.indihomesmart.common.domain.model.DeviceEnergyConsumptionData
import com.cyrezo.indihomesmart.common.domain.model.DeviceFilterData
import com.cyrezo.indihomesmart.common.domain.model.EnergyRealtimeData

import kotlinx.coroutines.flow.Flow

interface EnergyUseCase {
    suspend fun getDailyEnergyConsumption(deviceSerial: String): Flow<Resource<DailyEnergyConsumption>>
    suspend fun getDeviceFilter(): Flow<Resource<List<DeviceFilterData>>>
    /**
     * The Pair holds current-month details first and earlier-dated details second.
     */
    suspend fun getComparisonEnergyConsumption(deviceSerial: String): Flow<Resource<Pair<List<DailyEnergyDetail>, List<DailyEnergyDetail>>>>
    suspend fun getMonthlyEnergyConsumption(deviceSerial: String): Flow<Resource<DailyEnergyConsumption>>
    suspend fun getAllRealtimeEnergyConsumption(): Flow<Resource<EnergyRealtimeData>>
    suspend fun getRealtimeEnergyConsumption(deviceSerial: String): Flow<Resource<EnergyRealtimeData>>
    suspend fun getTopThreeEnergyConsumption(): Flow<Resource<List<DeviceEnergyConsumptionData>>>
}
