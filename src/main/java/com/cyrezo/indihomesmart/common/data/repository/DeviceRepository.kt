/*
 * Supplies device, energy, banner and empty-state data to the domain layer. Camera, sensor,
 * gateway and home-banner lists are built as IndirectCall objects that name the remote call, how
 * to store and map its result, how to read the cached rows and which rows to delete. One-off
 * queries such as energy figures or renaming go through DirectCall and are mapped straight to
 * domain models with no caching. Sensors and gateways share one device table and are told apart
 * only by category. The user's username and id decide whether the shared or the owned lists are
 * requested.
 */
package com.cyrezo.indihomesmart.common.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.network.DirectCall
import com.cyrezo.indihomesmart.common.data.network.IndirectCall
import com.cyrezo.indihomesmart.common.data.source.local.LocalDataSource
import com.cyrezo.indihomesmart.common.data.source.remote.RemoteDataSource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CameraDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceEmptyStateResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.EnergyRealtimeResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.EnergyResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.GatewayItemResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.HomeBannerResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.TopEnergyConsumptionResponse
import com.cyrezo.indihomesmart.common.domain.model.AttributesHomeBannerDomain
import com.cyrezo.indihomesmart.common.domain.model.BrandType
import com.cyrezo.indihomesmart.common.domain.model.DailyEnergyConsumption
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceEmptyStatAttributesDomain
import com.cyrezo.indihomesmart.common.domain.model.DeviceEnergyConsumptionData
import com.cyrezo.indihomesmart.common.domain.model.DeviceStatus
import com.cyrezo.indihomesmart.common.domain.model.DeviceType
import com.cyrezo.indihomesmart.common.domain.model.EnergyRealtimeData
import com.cyrezo.indihomesmart.common.domain.repository.IDeviceRepository
import com.cyrezo.indihomesmart.common.utils.DataMapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Category that marks gateway rows in the shared device table: the sensor query drops these rows
 * and the gateway query keeps only them.
 */
private const val SMART_GATEWAY_CATEGORY = "wg2"

class DeviceRepository(
    private val userData: UserData,
    private val remoteDataSource: RemoteDataSource,
    private val localDataSource: LocalDataSource
) : IDeviceRepository {

    /**
     * Whether the remote list is requested depends only on forceFetch; cached rows come from the
     * camera table.
     */
    override fun getCameras(forceFetch: Boolean): Flow<Resource<List<DeviceData>>> {
        return object : IndirectCall<List<CameraDataResponse>, List<DeviceData>>() {

            override suspend fun saveCallResult(data: List<CameraDataResponse>) {
                // Maps the raw response to entities before storing, so the cache holds the same
                // cameras as the last remote call.
                val cameraDataEntity = DataMapper.mapCameraDataResponseToEntity(data)
                localDataSource.insertCameras(cameraDataEntity)
            }

            override fun convertToDomain(response: List<CameraDataResponse>): List<DeviceData> {
                return DataMapper.mapCameraDataResponseToDomain(response)
            }

            override fun shouldFetch(): Boolean {
                return forceFetch
            }

            // Logged-in shared users fetch the cameras shared with them
            override suspend fun createCall() =
                if (userData.username?.isNotEmpty() == true && !userData.id.equals("0", true)
                    && userData.id.isNotEmpty()
                ) remoteDataSource.getSharedCamera(userData.username ?: "")
                else remoteDataSource.getCameras()

            /**
             * A null remote list counts as empty. Rows are deleted only when the cache holds more
             * items than the remote list: with A, B, C cached and A, C returned, B's serial is
             * deleted. With A, B cached and A, C returned, the counts match, so nothing is
             * deleted.
             */
            override suspend fun deleteFromDB(
                dataLocal: List<DeviceData>,
                remoteData: List<DeviceData>?
            ) {
                (remoteData ?: emptyList()).let {
                    if (dataLocal.size > it.size) {
                        // minus drops every cached item equal to a remote one; the rest are
                        // deleted by serial number.
                        val deletedCamera = dataLocal.minus(it)
                        localDataSource.deleteCamera(deletedCamera.map { camera -> camera.serialNumber })
                    }
                }
            }

            /**
             * Re-maps the whole camera table to domain objects on each emission.
             */
            override fun loadFromDB(): Flow<List<DeviceData>> {
                return localDataSource.getCameras().map { cameras ->
                    DataMapper.mapCameraDataEntityToDomain(cameras)
                }
            }
        }.asFlow()
    }

    /**
     * Changes only the cached online flag; no remote call is made.
     */
    override suspend fun updateCameraOnline(cameraSerial: String, isOn: Boolean) {
        localDataSource.updateCameraOnline(cameraSerial, isOn)
    }

    /**
     * Builds the domain object straight from the cached entity, with no remote call. The brand
     * check is case-sensitive, so only the exact value "tuya" gets category "sp".
     */
    override fun getCachedCamera(cameraSerial: String): Flow<DeviceData?> {
        // A missing entity emits null rather than failing, so the flow can report a camera that
        // has left the cache.
        return localDataSource.getCachedCamera(cameraSerial).map { camera ->
            camera ?: return@map null
            // Built field by field from the entity: the type is always CAMERA and the status is
            // ONLINE or OFFLINE from isOnline.
            DeviceData(
                serialNumber = camera.deviceSerial, deviceBrand = camera.deviceBrand,
                deviceType = DeviceType.CAMERA,
                deviceName = camera.deviceName,
                deviceStatus = if (camera.isOnline) DeviceStatus.ONLINE else DeviceStatus.OFFLINE,
                category = if (camera.deviceBrand == "tuya") "sp" else null,
                cloudStatus = camera.cloudStatus,
                icodeIsFromDB = camera.iCodeIsFromDB, createdAt = camera.createdAt,
                icodeConfigFile3 = camera.iCodeConfigFile3, icodeDbId = camera.iCodeDbId,
            )
        }
    }

    /**
     * Same pattern as getCameras, but device rows and their status rows are stored separately and
     * read back joined.
     */
    override fun getSensors(forceFetch: Boolean): Flow<Resource<List<DeviceData>>> {
        return object : IndirectCall<List<DeviceDataResponse>, List<DeviceData>>() {

            override suspend fun saveCallResult(data: List<DeviceDataResponse>) {
                val deviceEntity = DataMapper.mapDeviceDataResponseToEntity(data)
                localDataSource.insertDevices(deviceEntity)

                // Status rows come from the same response as the device rows, so both tables
                // reflect one fetch.
                val deviceStatusEntity = DataMapper.mapDeviceDataToStatusEntity(data)
                localDataSource.insertDeviceStatus(deviceStatusEntity)
            }

            override fun convertToDomain(response: List<DeviceDataResponse>): List<DeviceData> {
                return DataMapper.mapDevicesDataResponseToDomain(response)
            }

            override fun shouldFetch(): Boolean {
                return forceFetch
            }

            // Logged-in shared users fetch the devices shared with them
            override suspend fun createCall() =
                if (userData.username?.isNotEmpty() == true && !userData.id.equals(
                        "0",
                        true
                    ) && userData.id.isNotEmpty()
                ) remoteDataSource.getSharedDevices(userData.username ?: "")
                else remoteDataSource.getDevices()

            /**
             * Same count-based pruning as for cameras, deleting device rows by serial number when
             * the cache holds more than the remote list.
             */
            override suspend fun deleteFromDB(
                dataLocal: List<DeviceData>,
                remoteData: List<DeviceData>?
            ) {
                (remoteData ?: emptyList()).let {
                    if (dataLocal.size > it.size) {
                        val deletedDevice = dataLocal.minus(it)
                        localDataSource.deleteDevice(deletedDevice.map { device -> device.serialNumber })
                    }
                }
            }

            override fun loadFromDB(): Flow<List<DeviceData>> {
                // The joined device-and-status query is filtered here, so gateway rows stored in
                // the same table never appear as sensors.
                return localDataSource.getDeviceWithStatus().map { fetchedData ->
                    DataMapper.mapDeviceDataEntityToDomain(fetchedData.filter { device ->
                        device.device.category != SMART_GATEWAY_CATEGORY // Filter devices except gateway
                    })
                }
            }
        }.asFlow()
    }

    /**
     * deviceSerial is passed to the gateway-list call unchanged, null included.
     */
    override fun getGateway(
        forceFetch: Boolean,
        deviceSerial: String?
    ): Flow<Resource<List<DeviceData>>> {
        return object : IndirectCall<List<GatewayItemResponse>, List<DeviceData>>() {
            override suspend fun saveCallResult(data: List<GatewayItemResponse>) {
                val gatewayEntity = DataMapper.mapGatewayResponseToEntity(data)
                // Gateways are written with insertDevices into the device table the sensor list
                // reads; no status rows are written here.
                localDataSource.insertDevices(gatewayEntity)
            }

            override fun convertToDomain(response: List<GatewayItemResponse>): List<DeviceData> {
                return DataMapper.mapGatewayResponseToDomain(response)
            }

            override fun shouldFetch(): Boolean {
                return forceFetch
            }

            override suspend fun createCall() = remoteDataSource.getGatewayList(deviceSerial)

            /**
             * Gateway rows are never pruned, so gateways missing from a later response stay cached
             * until deleteAllDevices.
             */
            override suspend fun deleteFromDB(
                dataLocal: List<DeviceData>,
                remoteData: List<DeviceData>?
            ) {
                // do nothing
            }

            override fun loadFromDB(): Flow<List<DeviceData>> {
                // Uses the same joined query as the sensor list and keeps only rows in the gateway
                // category.
                return localDataSource.getDeviceWithStatus().map { fetchedData ->
                    // filter to get gateway ONLY
                    DataMapper.mapDeviceDataEntityToDomain(fetchedData.filter { device ->
                        device.device.category == SMART_GATEWAY_CATEGORY
                    })
                }
            }
        }.asFlow()
    }

    /**
     * Answered by the local source alone, with its own Resource wrapping.
     */
    override fun getDeviceBrands(): Flow<Resource<List<BrandType>>> {
        return localDataSource.getDeviceBrands()
    }

    override fun getBrandCategories(brandType: BrandType): Flow<Resource<List<DeviceData>>> {
        return localDataSource.getBrandCategories(brandType)
    }

    /**
     * No cache: each collection makes the remote call and maps the EnergyResponse to a
     * DailyEnergyConsumption.
     */
    override fun getDailyEnergyConsumption(
        deviceSerial: String,
        ndmain: String,
        startDate: String,
        endDate: String
    ): Flow<Resource<DailyEnergyConsumption>> {
        return object : DirectCall<EnergyResponse, DailyEnergyConsumption>() {
            override suspend fun callResult(response: EnergyResponse): DailyEnergyConsumption {
                return DataMapper.mapDailyEnergyResponseToDomain(response)
            }

            override suspend fun createCall() =
                remoteDataSource.getDailyEnergyConsumption(
                    deviceSerial,
                    ndmain,
                    startDate,
                    endDate
                )
        }.asFlow()
    }

    /**
     * Uses the same EnergyResponse type and the same mapper as the daily query, so monthly results
     * also come back as DailyEnergyConsumption; null arguments are passed on unchanged.
     */
    override suspend fun getMonthlyEnergyConsumption(
        deviceSerial: String?,
        ndmain: String?,
        startDate: String?,
        endDate: String?
    ): Flow<Resource<DailyEnergyConsumption>> {
        return object : DirectCall<EnergyResponse, DailyEnergyConsumption>() {
            override suspend fun callResult(response: EnergyResponse): DailyEnergyConsumption {
                return DataMapper.mapDailyEnergyResponseToDomain(response)
            }

            override suspend fun createCall() =
                remoteDataSource.getMonthlyEnergyConsumption(
                    deviceSerial,
                    ndmain,
                    startDate,
                    endDate
                )
        }.asFlow()
    }

    /**
     * Maps the realtime response with its own mapper; both arguments may be null and are passed on
     * unchanged.
     */
    override suspend fun getRealtimeEnergyConsumption(
        deviceSerial: String?, ndmain: String?
    ): Flow<Resource<EnergyRealtimeData>> {
        return object : DirectCall<EnergyRealtimeResponse, EnergyRealtimeData>() {
            override suspend fun callResult(response: EnergyRealtimeResponse): EnergyRealtimeData {
                return DataMapper.mapRealtimeEnergyResponseToDomain(response)
            }

            override suspend fun createCall() =
                remoteDataSource.getRealtimeEnergyConsumption(
                    deviceSerial,
                    ndmain
                )
        }.asFlow()
    }

    /**
     * The list returned is whatever the mapper builds from the response; its size is not checked
     * here.
     */
    override suspend fun getTopThreeEnergyConsumption(
        ndmain: String?, startDate: String?, endDate: String?
    ): Flow<Resource<List<DeviceEnergyConsumptionData>>> {
        return object : DirectCall<TopEnergyConsumptionResponse, List<DeviceEnergyConsumptionData>>() {
            override suspend fun callResult(response: TopEnergyConsumptionResponse): List<DeviceEnergyConsumptionData> {
                return DataMapper.mapTopEnergyConsumptionToDomain(response)
            }

            override suspend fun createCall() =
                remoteDataSource.getTopEnergyConsumption(
                    ndmain, startDate, endDate
                )
        }.asFlow()
    }

    override suspend fun renameTuyaSubDevice(
        ndmain: String?,
        deviceSerial: String?,
        nameCode: String?,
        newName: String?
    ): Flow<Resource<Boolean>> = object : DirectCall<CommonResponse, Boolean>() {
        // The result is only the response's success flag; any other fields in the response are
        // dropped.
        override suspend fun callResult(response: CommonResponse): Boolean {
            return response.success
        }

        override suspend fun createCall() =
            remoteDataSource.renameTuyaSubDevice(
                ndmain,
                deviceSerial,
                nameCode,
                newName
            )
    }.asFlow()

    /**
     * Clears the camera table, then the device table, which holds both sensors and gateways.
     */
    override suspend fun deleteAllDevices() {
        localDataSource.deleteAllCamera()
        localDataSource.deleteAllDevice()
    }

    /**
     * Cached like the device lists, but keyed by banner id rather than serial number.
     */
    override fun getHomeBanner(filters: String): Flow<Resource<List<AttributesHomeBannerDomain>>> {
        return object : IndirectCall<HomeBannerResponse, List<AttributesHomeBannerDomain>>() {
            override suspend fun saveCallResult(data: HomeBannerResponse) {
                val homeBannerEntity = DataMapper.mapHomeBannerResponseToEntity(data)
                localDataSource.insertHomeBanner(homeBannerEntity)
            }
            override fun convertToDomain(response: HomeBannerResponse): List<AttributesHomeBannerDomain> {
                return DataMapper.mapHomeBannerResponseToDomain(response)
            }
            /**
             * Always true, so every collection requests banners for the given filters.
             */
            override fun shouldFetch(): Boolean = true
            override suspend fun createCall() = remoteDataSource.getHomeBanner(filters)
            override fun loadFromDB(): Flow<List<AttributesHomeBannerDomain>> {
                return localDataSource.getHomeBanner().map { homeBannerRes ->
                    DataMapper.mapHomeBannerEntityToDomain(homeBannerRes)
                }
            }
            /**
             * Same count-based pruning as the device lists, deleting cached banners by id when the
             * cache holds more than the remote list.
             */
            override suspend fun deleteFromDB(
                dataLocal: List<AttributesHomeBannerDomain>,
                remoteData: List<AttributesHomeBannerDomain>?
            ) {
                (remoteData ?: emptyList()).let {
                    if (dataLocal.size > it.size) {
                        val deletedHomeBanner = dataLocal.minus(it)
                        localDataSource.deleteHomeBanner(deletedHomeBanner.map { allBanner -> allBanner.id })
                    }
                }
            }
        }.asFlow()
    }

    override fun getDeviceEmptyState(): Flow<Resource<DeviceEmptyStatAttributesDomain>> {
        return object : DirectCall<DeviceEmptyStateResponse, DeviceEmptyStatAttributesDomain>() {
            override suspend fun callResult(response: DeviceEmptyStateResponse): DeviceEmptyStatAttributesDomain {
                // If the response has no data, the mapper receives null attributes.
                return DataMapper.mapDeviceEmptyStateResponseToDomain(response.data?.attributes)
            }

            override suspend fun createCall() = remoteDataSource.getDeviceEmptyState()
        }.asFlow()
    }
}
