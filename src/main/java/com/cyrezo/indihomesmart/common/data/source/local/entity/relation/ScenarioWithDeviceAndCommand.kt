/*
 * Room relation result that nests two levels: a ScenarioEntity, its ScenarioDeviceEntity rows
 * matched from scnr_id to scenario_id, and each device's commands through DeviceWithCommand.
 */
package com.cyrezo.indihomesmart.common.data.source.local.entity.relation

import androidx.room.Embedded
import androidx.room.Relation
import com.cyrezo.indihomesmart.common.data.source.local.entity.ScenarioDeviceEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.ScenarioEntity

/**
 * The entity argument tells Room which table to query, because the list's element type
 * DeviceWithCommand is a relation wrapper and not an entity.
 */
data class ScenarioWithDeviceAndCommand(
    @Embedded
    val scenario: ScenarioEntity,

    @Relation(
        entity = ScenarioDeviceEntity::class,
        parentColumn = "scnr_id",
        entityColumn = "scenario_id"
    )
    val devices: List<DeviceWithCommand>,
)
