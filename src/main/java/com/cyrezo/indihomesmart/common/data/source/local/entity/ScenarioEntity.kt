/*
 * Room row in the "scenario" table describing one scenario.
 */
package com.cyrezo.indihomesmart.common.data.source.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "scenario")
data class ScenarioEntity(
    @PrimaryKey
    @ColumnInfo(name = "scnr_id")
    var id: Int,
    var scenarioName: String,
    var scenarioDefault: String,
    var status: String?,
    var icon: String? = null
)
