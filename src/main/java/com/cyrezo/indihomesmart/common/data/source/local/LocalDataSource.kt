/*
 * Gives the rest of the app one entry point for locally stored cameras, devices, device statuses,
 * scenes, user activity, recent searches and home banners, and most methods simply forward to the
 * matching DeviceDao call. Reads come back as Flows, except getAllLastSearch, while every insert,
 * update and delete is a suspend function that must be called from a coroutine. getDeviceBrands
 * and getBrandCategories never touch the DAO and instead emit fixed in-memory lists wrapped in
 * Resource.Success. insertUserActivity and getUserActivities add a timestamp or a match pattern
 * before delegating. No state is kept beyond the DAO reference.
 */
package com.cyrezo.indihomesmart.common.data.source.local

import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.local.entity.AttributesHomeBannerEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.CameraEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.DeviceEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.ScenarioEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.SearchEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.StatusEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.UserActivityEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.relation.DeviceWithCommand
import com.cyrezo.indihomesmart.common.data.source.local.entity.relation.DeviceWithStatus
import com.cyrezo.indihomesmart.common.data.source.local.entity.relation.ScenarioWithDeviceAndCommand
import com.cyrezo.indihomesmart.common.data.source.local.model.UserActivity
import com.cyrezo.indihomesmart.common.data.source.local.room.DeviceDao
import com.cyrezo.indihomesmart.common.domain.model.BrandType
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceStatus
import com.cyrezo.indihomesmart.common.domain.model.DeviceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds only the injected DAO, so any threading, transaction or conflict behaviour of these calls
 * comes from DeviceDao itself.
 */
class LocalDataSource(private val deviceDao: DeviceDao) {

    fun getCameras(): Flow<List<CameraEntity>> = deviceDao.getCameras()

    suspend fun insertCameras(data: List<CameraEntity>) {
        deviceDao.insertCameras(data)
    }

    suspend fun deleteCamera(cameraSerial: List<String>) {
        deviceDao.deleteCamera(cameraSerial)
    }

    suspend fun deleteHomeBanner(ids: List<Int>) {
        deviceDao.deleteHomeBanner(ids)
    }

    suspend fun updateCameraOnline(cameraSerial: String, isOn: Boolean) {
        deviceDao.updateCameraOnline(cameraSerial, isOn)
    }

    /**
     * The nullable element type lets the flow report that no camera with this serial is stored.
     */
    fun getCachedCamera(cameraSerial: String): Flow<CameraEntity?> =
        deviceDao.getCachedCamera(cameraSerial)

    fun getDevices(): Flow<List<DeviceEntity>> = deviceDao.getDevices()

    suspend fun insertDevices(data: List<DeviceEntity>) {
        deviceDao.insertDevices(data)
    }

    /**
     * Takes a single serial and goes to deleteDeviceBySerial, while deleteDevice below takes a
     * list and goes to a different DAO call.
     */
    suspend fun removeDevice(deviceSerial: String) {
        deviceDao.deleteDeviceBySerial(deviceSerial)
    }

    suspend fun deleteDevice(deviceSerial: List<String>) {
        deviceDao.deleteDevice(deviceSerial)
    }

    /**
     * Emits one fixed list of eight brands in this order and then completes. Nothing is read from
     * storage, so adding a brand means editing this list.
     */
    fun getDeviceBrands(): Flow<Resource<List<BrandType>>> = flow {
        emit(
            Resource.Success(
                listOf(
                    BrandType.INDIHOMESMART,
                    BrandType.BARDI,
                    BrandType.ARBIT,
                    BrandType.DEON,
                    BrandType.T3,
                    BrandType.EAZY_CAM,
                    BrandType.IMMERSIVE_TECH,
                    BrandType.AVARO,
                )
            )
        )
    }

    /**
     * Emits the same six categories whatever brand is passed. Only deviceBrand varies, and it is
     * taken from brandType.displayName. For example, BrandType.DEON gives six entries that all
     * carry DEON's display name. Every entry has an empty first argument, NO_STATUS and the same
     * icon regardless of brand, and its category code is passed on unchanged.
     */
    fun getBrandCategories(brandType: BrandType) : Flow<Resource<List<DeviceData>>> = flow {
        emit(
            Resource.Success(
                listOf(
                    DeviceData(
                        "",
                        deviceBrand = brandType.displayName,
                        deviceName = "IP Camera",
                        deviceType = DeviceType.CAMERA,
                        DeviceStatus.NO_STATUS,
                        iconRes = R.drawable.ic_bardi_camera,
                        category = "sp"
                    ),
                    DeviceData(
                        "",
                        deviceBrand = brandType.displayName,
                        deviceName = "Smart Plug",
                        deviceType = DeviceType.TOGGLE,
                        DeviceStatus.NO_STATUS,
                        iconRes = R.drawable.ic_bardi_smart_plug,
                        category = "cz"
                    ),
                    DeviceData(
                        "",
                        deviceBrand = brandType.displayName,
                        deviceName = "Smart Light",
                        deviceType = DeviceType.TOGGLE,
                        DeviceStatus.NO_STATUS,
                        iconRes = R.drawable.ic_bardi_smart_lamp,
                        category = "dj"
                    ),
                    DeviceData(
                        "",
                        deviceBrand = brandType.displayName,
                        deviceName = "Door Sensor",
                        deviceType = DeviceType.SENSOR,
                        DeviceStatus.NO_STATUS,
                        iconRes = R.drawable.ic_bardi_door_sensor,
                        category = "mcs"
                    ),
                    DeviceData(
                        "",
                        deviceBrand = brandType.displayName,
                        deviceName = "Wall Switch",
                        deviceType = DeviceType.TOGGLE,
                        DeviceStatus.NO_STATUS,
                        iconRes = R.drawable.ic_bardi_wall_switch,
                        category = "kg"
                    ),
                    DeviceData(
                        "",
                        deviceBrand = brandType.displayName,
                        deviceName = "Smart Socket",
                        deviceType = DeviceType.TOGGLE,
                        DeviceStatus.NO_STATUS,
                        iconRes = R.drawable.ic_bardi_smart_socket,
                        category = "pc"
                    )
                )
            )
        )
    }

    suspend fun deleteAllCamera() {
        deviceDao.deleteAllCamera()
    }

    suspend fun deleteAllDevice() {
        deviceDao.deleteAllDevice()
    }

    fun getDeviceWithStatus(): Flow<List<DeviceWithStatus>> = deviceDao.getDeviceWithStatus()

    /**
     * Delegates to clearAndInsertDeviceStatus rather than a plain insert. What gets cleared before
     * the new statuses are written is decided in the DAO.
     */
    suspend fun insertDeviceStatus(status: List<StatusEntity>) {
        deviceDao.clearAndInsertDeviceStatus(status)
    }

    fun getSceneWithDevicesAndCommands(): Flow<List<ScenarioWithDeviceAndCommand>> =
        deviceDao.getSceneWithDevicesAndCommands()

    suspend fun insertScenes(scenario: List<ScenarioEntity>) {
        deviceDao.insertScenes(scenario)
    }

    /**
     * Like insertDeviceStatus, this goes to a clear-and-insert DAO call, so it should not be
     * treated as a purely additive insert.
     */
    suspend fun insertScenarioDevicesWithCommand(deviceWithCommand: List<DeviceWithCommand>) {
        deviceDao.clearAndInsertScenarioDevicesWithCommand(deviceWithCommand)
    }

    suspend fun deleteScene(sceneId: List<Int>) {
        deviceDao.deleteScene(sceneId)
    }

    /**
     * Sets createdAt from System.currentTimeMillis() when this call runs, not when the activity
     * happened. The activity name and identifier are copied across unchanged.
     */
    suspend fun insertUserActivity(userActivity: UserActivity) {
        val activity = UserActivityEntity(
            activity = userActivity.activityName,
            identifier = userActivity.identifier,
            createdAt = System.currentTimeMillis()
        )
        deviceDao.insertUserActivity(activity)
    }

    fun getUserActivities(activityName: String): Flow<List<UserActivityEntity>> {
        // Surrounds the name with % wildcards for substring matching, so "login" becomes "%login%"
        // and matches any stored activity containing it. An empty name gives "%%", which matches
        // every entry.
        val wrapped = "%$activityName%"
        return deviceDao.getUserActivities(wrapped)
    }

    suspend fun clearUserActivities() {
        deviceDao.clearUserActivity()
    }

    suspend fun insertLastSearch(query: SearchEntity) {
        deviceDao.insertLastSearch(query)
    }

    /**
     * Unlike the other reads, this returns a plain List synchronously rather than a Flow, so it
     * runs on the caller's thread and does not update when searches change.
     */
    fun getAllLastSearch(): List<SearchEntity> {
        return deviceDao.getAllLastSearch()
    }

    suspend fun deleteAllSearch() {
        deviceDao.deleteAllSearch()
    }

    suspend fun deleteSearchById(id: Int) {
        deviceDao.deleteSearchById(id)
    }

    /**
     * Which search entry counts as the last item is defined by the DAO's deleteLastItemSearch
     * query, not here.
     */
    suspend fun deleteLastItem() {
        deviceDao.deleteLastItemSearch()
    }

    /**
     * Pairs with deleteHomeBanner above, which removes banners by their id list.
     */
    suspend fun insertHomeBanner(bannerEntity: List<AttributesHomeBannerEntity>) {
        deviceDao.insertHomeBanner(bannerEntity)
    }

    fun getHomeBanner(): Flow<List<AttributesHomeBannerEntity>> = deviceDao.getHomeBanner()
}
