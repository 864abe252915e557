/*
 * Room DAO for the app's local cache of devices, cameras, statuses, commands, scenarios, user
 * activity, home banners and recent searches. Queries that return Flow emit again whenever their
 * table changes, and every @Insert uses REPLACE, so inserting a row with an existing primary key
 * overwrites it. The two clear-and-insert helpers run as one transaction, so observers see either
 * the old table contents or the new ones, never the empty state in between. Recent searches are
 * kept small: getAllLastSearch reads the newest four, and deleteLastItemSearch drops the oldest
 * row.
 */
package com.cyrezo.indihomesmart.common.data.source.local.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.cyrezo.indihomesmart.common.data.source.local.entity.AttributesHomeBannerEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.CameraEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.CommandEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.DeviceEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.ScenarioDeviceEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.ScenarioEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.SearchEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.StatusEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.UserActivityEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.relation.DeviceWithCommand
import com.cyrezo.indihomesmart.common.data.source.local.entity.relation.DeviceWithStatus
import com.cyrezo.indihomesmart.common.data.source.local.entity.relation.ScenarioWithDeviceAndCommand
import kotlinx.coroutines.flow.Flow

@Dao
interface DeviceDao {
  @Query("SELECT * FROM devices")
  fun getDevices(): Flow<List<DeviceEntity>>

  @Query("SELECT * FROM devices")
  @Transaction
  fun getDeviceWithStatus(): Flow<List<DeviceWithStatus>>

  @Query("SELECT * FROM camera")
  fun getCameras(): Flow<List<CameraEntity>>

  /**
   * Emits null when no camera row has this serial, and emits again on any change to the camera
   * table.
   */
  @Query("SELECT * FROM camera where renderer_serial =:cameraSerial")
  fun getCachedCamera(cameraSerial: String): Flow<CameraEntity?>

  @Query("SELECT * FROM status")
  fun getStatus(): Flow<List<StatusEntity>>

  @Query("SELECT * FROM command")
  fun getcmd(): Flow<List<CommandEntity>>

  @Query("SELECT * FROM scenario_device")
  fun getscnrDEvice(): Flow<List<ScenarioDeviceEntity>>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertDeviceStatus(data: List<StatusEntity>)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertDeviceCommand(data: List<CommandEntity>)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertUserActivity(data: UserActivityEntity)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertDevices(data: List<DeviceEntity>)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertCameras(data: List<CameraEntity>)

  /**
   * Returns the row id of the inserted row, which clearAndInsertScenarioDevicesWithCommand writes
   * into each command as its deviceId.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertScenarioDevice(data: ScenarioDeviceEntity): Long

  /**
   * Every scenario_device and command row is deleted, including command rows not tied to scenario
   * devices. Each device must be inserted before its commands, because the commands need the new
   * row id. Example: a device stored as row 7 with commands [a, null, b] gives a and b a deviceId
   * of 7, and the null is dropped. A device with a null or empty command list is stored with no
   * commands.
   */
  @Transaction
  suspend fun clearAndInsertScenarioDevicesWithCommand(list: List<DeviceWithCommand>) {
            clearScenarioDevice()
            clearDeviceCommand()
            for (scnrDevice in list) {
                val deviceId = insertScenarioDevice(scnrDevice.device)
            if (!scnrDevice.command.isNullOrEmpty()) {
                // Null entries are skipped here and left out of the insert below.
                scnrDevice.command.forEach { commandDevice ->
                    commandDevice?.deviceId = deviceId
                }
                // Only the non-null commands, now carrying the new deviceId, are written.
                insertDeviceCommand(scnrDevice.command.filterNotNull())
            }
        }
    }

  /**
   * Replaces the whole status table with data; an empty list leaves the table empty.
   */
  @Transaction
  suspend fun clearAndInsertDeviceStatus(data: List<StatusEntity>) {
    clearDeviceStatus()
    insertDeviceStatus(data)
  }

  /**
   * Reads each scenario with its devices and commands as one snapshot, so a concurrent
   * clear-and-insert cannot show through halfway.
   */
  @Transaction
  @Query(value = "SELECT * FROM scenario")
  fun getSceneWithDevicesAndCommands(): Flow<List<ScenarioWithDeviceAndCommand>>

  @Query("DELETE FROM devices where serial =:deviceSerial")
  suspend fun deleteDeviceBySerial(deviceSerial: String)

  /**
   * An empty id list deletes nothing.
   */
  @Query("DELETE FROM scenario where scnr_id in (:sceneId)")
  suspend fun deleteScene(sceneId: List<Int>)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertScenes(data: List<ScenarioEntity>)

  @Query(value = "DELETE FROM devices where serial in (:deviceSerial)")
  suspend fun deleteDevice(deviceSerial: List<String>)

  @Query(value = "DELETE FROM devices")
  suspend fun deleteAllDevice()

  @Query(value = "DELETE FROM camera where renderer_serial in (:cameraSerial)")
  suspend fun deleteCamera(cameraSerial: List<String>)

  @Query(value = "DELETE FROM camera")
  suspend fun deleteAllCamera()

  /**
   * Matches on serial only; an unknown serial updates no rows and raises no error.
   */
  @Query("UPDATE devices SET status =:newStatus where serial=:deviceSerial")
  suspend fun updateDeviceStatusBySerial(deviceSerial: String, newStatus: String)

  @Query("UPDATE camera SET is_on =:isOn where renderer_serial=:cameraSerial")
  suspend fun updateCameraOnline(cameraSerial: String, isOn: Boolean)

  @Query("UPDATE devices SET is_on =:isOn where serial=:deviceSerial")
  suspend fun updateDeviceToggleBySerial(deviceSerial: String, isOn: Boolean)

  @Query("DELETE FROM scenario_device")
  suspend fun clearScenarioDevice()

  @Query("DELETE FROM status")
  suspend fun clearDeviceStatus()

  @Query("DELETE FROM command")
  suspend fun clearDeviceCommand()

  @Query("DELETE FROM user_activity")
  suspend fun clearUserActivity()

  /**
   * Exact match on the title; rows whose title differs in any way are not returned.
   */
  @Query("SELECT * FROM user_activity where user_activity_title =:userActivity")
  fun getUserActivities(userActivity: String): Flow<List<UserActivityEntity>>


  //home banner
  //CMS:HOME BANNER
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertHomeBanner(banners: List<AttributesHomeBannerEntity>)

  /**
   * A null id matches no row, because SQL never treats id IN (NULL) as true.
   */
  @Query("DELETE FROM home_banner WHERE id IN (:ids)")
  suspend fun deleteHomeBanner(ids: List<Int?>)

  @Query("SELECT * FROM home_banner")
  fun getHomeBanner(): Flow<List<AttributesHomeBannerEntity>>

  //Search Entity
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertLastSearch(query: SearchEntity)


  /**
   * Newest first by createdAt, at most four rows. This is not a suspend function, so it blocks the
   * calling thread.
   */
  @Query("SELECT * FROM search_recents ORDER BY createdAt DESC limit 4")
  fun getAllLastSearch(): List<SearchEntity>

  /**
   * Blocking call, not suspend; an id with no row deletes nothing.
   */
  @Query("DELETE FROM search_recents WHERE id = (:id)")
  fun deleteSearchById(id: Int)


  /**
   * Deletes the single oldest search by createdAt. On an empty table the subquery yields NULL, and
   * nothing is deleted.
   */
  @Query("DELETE FROM search_recents WHERE id=(SELECT id FROM search_recents ORDER BY createdAt ASC LIMIT 1)")
  suspend fun deleteLastItemSearch()

  @Query("DELETE FROM search_recents")
  suspend fun deleteAllSearch()
}
