/*
 * Room entity storing a command code with a boolean value, optionally tied to a device id.
 */
package com.cyrezo.indihomesmart.common.data.source.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null id lets Room generate the key on insert.
 */
@Entity(tableName = "command")
data class CommandEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null,
    @ColumnInfo(name = "deviceid")
    var deviceId: Long? = null,
    val code: String,
    val value: Boolean
)
