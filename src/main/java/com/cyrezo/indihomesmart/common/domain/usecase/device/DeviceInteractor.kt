/*
 * Implements DeviceUseCase by handing each call to the injected IDeviceRepository with its
 * arguments unchanged. The one piece of logic is getDevices, which merges the camera, sensor and
 * gateway flows into a single Resource. In that merged list, cameras come first, then sensors,
 * then gateways.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.device

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.AttributesHomeBannerDomain
import com.cyrezo.indihomesmart.common.domain.model.BrandType
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceEmptyStatAttributesDomain
import com.cyrezo.indihomesmart.common.domain.repository.IDeviceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class DeviceInteractor(
    private val repository: IDeviceRepository
) : DeviceUseCase {

    override fun getCameras(forceFetch: Boolean): Flow<Resource<List<DeviceData>>> =
        repository.getCameras(forceFetch)

    override suspend fun updateCameraOnline(cameraSerial: String, isOn: Boolean) =
        repository.updateCameraOnline(cameraSerial, isOn)

    override fun getCachedCamera(cameraSerial: String): Flow<DeviceData?> =
        repository.getCachedCamera(cameraSerial)

    override fun getSensors(forceFetch: Boolean): Flow<Resource<List<DeviceData>>> =
        repository.getSensors(forceFetch)

    // Merges cameras, sensors and gateways; the first error wins, otherwise loading if any source is loading.
    override fun getDevices(forceFetch: Boolean): Flow<Resource<List<DeviceData>>> {
        // combine emits nothing until each of the three flows has emitted once, then reruns the
        // lambda with the latest value of each whenever any one emits. getGateway is called with
        // forceFetch only, leaving deviceSerial at its default.
        return combine(
            repository.getCameras(forceFetch),
            repository.getSensors(forceFetch),
            repository.getGateway(forceFetch)
        ) { cameras, sensors, gateway ->
            val isLoading =
                (cameras is Resource.Loading) || (sensors is Resource.Loading) || (gateway is Resource.Loading)
            // Null data counts as an empty list, so a source with nothing yet does not keep the
            // other sources out of a Loading or Success result.
            val camerasData = cameras.data ?: emptyList()
            val sensorsData = sensors.data ?: emptyList()
            val gateWayData = gateway.data ?: emptyList()

            // These checks run in a fixed order. If cameras and gateway both fail, the camera
            // error is returned as it is, and the data of the sources that succeeded is dropped.
            if (cameras is Resource.Error) return@combine cameras
            if (sensors is Resource.Error) return@combine sensors
            if (gateway is Resource.Error) return@combine gateway

            // Example: cameras Success with 2 items, sensors Loading with null data and gateway
            // Success with 1 item give Loading holding 3 items; once sensors succeed with 4, the
            // result becomes Success with 7.
            if (isLoading) {
                Resource.Loading(camerasData + sensorsData + gateWayData)
            } else {
                Resource.Success(camerasData + sensorsData + gateWayData)
            }
        }
    }

    override fun getDeviceBrands(): Flow<Resource<List<BrandType>>> =
        repository.getDeviceBrands()

    override fun getBrandCategories(brandType: BrandType): Flow<Resource<List<DeviceData>>> =
        repository.getBrandCategories(brandType)

    override suspend fun deleteAllDevices() = repository.deleteAllDevices()

    override fun getHomeBanner(filters: String): Flow<Resource<List<AttributesHomeBannerDomain>>> =
        repository.getHomeBanner(filters)

    override fun getDeviceEmptyState(): Flow<Resource<DeviceEmptyStatAttributesDomain>> =
        repository.getDeviceEmptyState()

    override fun getGateway(
        forceFetch: Boolean,
        deviceSerial: String?
    ): Flow<Resource<List<DeviceData>>> = repository.getGateway(forceFetch, deviceSerial)

}
