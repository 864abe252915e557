/*
 * Room database holding the nine entity tables in the list below, at schema version 2. Room
 * generates the concrete class, and deviceDao is the only accessor, so every table is read and
 * written through DeviceDao. Any change to an entity's columns needs a raised version for Room to
 * open an existing file.
 */
package com.cyrezo.indihomesmart.common.data.source.local.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.cyrezo.indihomesmart.common.data.source.local.entity.AttributesHomeBannerEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.CameraEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.CommandEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.DeviceEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.ScenarioDeviceEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.ScenarioEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.SearchEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.StatusEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.UserActivityEntity

/**
 * With exportSchema false, Room writes no schema JSON at build time.
 */
@Database(
  entities = [
    DeviceEntity::class,
    CameraEntity::class,
    StatusEntity::class,
    CommandEntity::class,
    ScenarioEntity::class,
    ScenarioDeviceEntity::class,
    UserActivityEntity::class,
    AttributesHomeBannerEntity::class,
    SearchEntity::class
  ],
  version = 2,
  exportSchema = false
)
abstract class IHSmartDatabase : RoomDatabase() {
  abstract fun deviceDao(): DeviceDao
}
