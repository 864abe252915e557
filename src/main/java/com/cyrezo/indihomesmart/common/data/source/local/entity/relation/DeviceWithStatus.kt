package com.cyrezo.indihomesmart.common.data.source.local.entity.relation

import androidx.room.Embedded
import androidx.room.Relation
import com.cyrezo.indihomesmart.common.data.source.local.entity.DeviceEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.StatusEntity

/**
 * Pairs one DeviceEntity with all StatusEntity rows sharing its serial; unlike
 * DeviceWithCommand.command, status is non-null.
 */
data class DeviceWithStatus(
    @Embedded
    val device: DeviceEntity,
    @Relation(
        parentColumn = "serial",
        entityColumn = "deviceSerial"
    )
    val status: List<StatusEntity>
)
