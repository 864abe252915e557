/*
 * Declares device, banner and energy-consumption operations, mostly as Flows of Resource. The
 * suspend members must be called from a coroutine just to obtain their Flow, which is then
 * collected separately; deleteAllDevices and updateCameraOnline return nothing, and
 * getCachedCamera emits bare nullable DeviceData.
 */
package com.cyrezo.indihomesmart.common.domain.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.AttributesHomeBannerDomain
import com.cyrezo.indihomesmart.common.domain.model.BrandType
import com.cyrezo.indihomesmart.common.domain.model.DailyEnergyConsumption
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceEmptyStatAttributesDomain
import com.cyrezo.indihomesmart.common.domain.model.DeviceEnergyConsumptionData
import com.cyrezo.indihomesmart.common.domain.model.EnergyRealtimeData
import kotlinx.coroutines.flow.Flow

interface IDeviceRepository {
    fun getDeviceEmptyState(): Flow<Resource<DeviceEmptyStatAttributesDomain>>
    /**
     * deviceSerial defaults to null, so callers may pass only forceFetch.
     */
    fun getGateway(forceFetch: Boolean, deviceSerial: String? = null): Flow<Resource<List<DeviceData>>>
    fun getHomeBanner(filters: String): Flow<Resource<List<AttributesHomeBannerDomain>>>
    suspend fun getRealtimeEnergyConsumption(deviceSerial: String?, ndmain: String?): Flow<Resource<EnergyRealtimeData>>
    /**
     * Shares its return type with getDailyEnergyConsumption but takes nullable arguments and is a
     * suspend function, so the two are not drop-in replacements.
     */
    suspend fun getMonthlyEnergyConsumption(
        deviceSerial: String?,
        ndmain: String?,
        startDate: String?,
        endDate: String?
    ): Flow<Resource<DailyEnergyConsumption>>

    fun getDailyEnergyConsumption(
        deviceSerial: String,
        ndmain: String,
        startDate: String,
        endDate: String
    ): Flow<Resource<DailyEnergyConsumption>>

    suspend fun getTopThreeEnergyConsumption(
        ndmain: String?,
        startDate: String?,
        endDate: String?,
    ): Flow<Resource<List<DeviceEnergyConsumptionData>>>

    /**
     * Takes a BrandType, such as one emitted by getDeviceBrands.
     */
    fun getBrandCategories(brandType: BrandType): Flow<Resource<List<DeviceData>>>
    fun getDeviceBrands(): Flow<Resource<List<BrandType>>>

    /**
     * All four arguments are nullable; the result is a single Boolean inside Resource.
     */
    suspend fun renameTuyaSubDevice(
        ndmain: String?,
        deviceSerial: String?,
        nameCode: String?,
        newName: String?
    ): Flow<Resource<Boolean>>


    suspend fun deleteAllDevices()
    fun getCameras(forceFetch: Boolean): Flow<Resource<List<DeviceData>>>
    fun getSensors(forceFetch: Boolean): Flow<Resource<List<DeviceData>>>
    suspend fun updateCameraOnline(cameraSerial: String, isOn: Boolean)
    fun getCachedCamera(cameraSerial: String) : Flow<DeviceData?>
}
