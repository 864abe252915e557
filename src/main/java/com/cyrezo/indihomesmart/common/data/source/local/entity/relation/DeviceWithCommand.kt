/*
 * Room relation result that loads one ScenarioDeviceEntity with every CommandEntity row whose
 * deviceid matches its own.
 */
package com.cyrezo.indihomesmart.common.data.source.local.entity.relation

import androidx.room.Embedded
import androidx.room.Relation
import com.cyrezo.indihomesmart.common.data.source.local.entity.CommandEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.ScenarioDeviceEntity

/**
 * Unlike DeviceWithStatus.status, the command list is nullable.
 */
data class DeviceWithCommand(
    @Embedded
    val device: ScenarioDeviceEntity,

    @Relation(
        parentColumn = "deviceid",
        entityColumn = "deviceid"
    )
    val command: List<CommandEntity>?
)
