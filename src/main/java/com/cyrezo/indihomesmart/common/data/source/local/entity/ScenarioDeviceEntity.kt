package com.cyrezo.indihomesmart.common.data.source.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns id when it is null; nothing stops one device repeating within a scenario.
 */
@Entity(tableName = "scenario_device")
class ScenarioDeviceEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null,

    val scenarioId: Int,
    val deviceSerial: String,
    var name: String? = "",
    var iconUrl: String? = "",

    val brand: String
)
