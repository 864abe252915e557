/*
 * Room row in "scenario_device" that links a device, by serial and brand, to a scenario by its id.
 */
package com.cyrezo.indihomesmart.common.data.source.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null id lets Room generate the key, which is stored in column "deviceid".
 */
@Entity(tableName = "scenario_device")
class ScenarioDeviceEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "deviceid")
    val id: Int? = null,

    @ColumnInfo(name = "scenario_id")
    val scenarioId: Int,
    val deviceSerial: String,
    var name: String? = "",
    var iconUrl: String? = "",

    val brand: String
)
