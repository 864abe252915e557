/*
 * Declares the device operations used by callers: camera, sensor and gateway lists, a merged
 * device list, brands and their categories, a single cached camera, home banners and empty-state
 * content. Only updateCameraOnline and deleteAllDevices are suspend functions; the rest return
 * flows.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.device

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.AttributesHomeBannerDomain
import com.cyrezo.indihomesmart.common.domain.model.BrandType
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceEmptyStatAttributesDomain
import kotlinx.coroutines.flow.Flow

interface DeviceUseCase {

    /**
     * forceFetch defaults to false here and in getSensors and getDevices, so a plain call does not
     * request a forced fetch.
     */
    fun getCameras(forceFetch: Boolean = false): Flow<Resource<List<DeviceData>>>

    suspend fun updateCameraOnline(cameraSerial: String, isOn: Boolean)

    fun getCachedCamera(cameraSerial: String): Flow<DeviceData?>

    fun getSensors(forceFetch: Boolean = false): Flow<Resource<List<DeviceData>>>

    fun getDevices(forceFetch: Boolean = false): Flow<Resource<List<DeviceData>>>

    fun getDeviceBrands(): Flow<Resource<List<BrandType>>>

    fun getBrandCategories(brandType: BrandType): Flow<Resource<List<DeviceData>>>

    /**
     * Unlike the other list calls, forceFetch has no default here, while deviceSerial defaults to
     * null. Kotlin takes default values from this interface, so implementing classes cannot
     * redeclare them.
     */
    fun getGateway(
        forceFetch: Boolean,
        deviceSerial: String? = null
    ): Flow<Resource<List<DeviceData>>>

    suspend fun deleteAllDevices()

    fun getHomeBanner(filters: String): Flow<Resource<List<AttributesHomeBannerDomain>>>

    fun getDeviceEmptyState(): Flow<Resource<DeviceEmptyStatAttributesDomain>>
}
