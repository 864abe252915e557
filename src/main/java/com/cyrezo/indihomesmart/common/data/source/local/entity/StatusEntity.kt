/*
 * Room row in "status" holding one boolean value for a code on a device.
 */
package com.cyrezo.indihomesmart.common.data.source.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null id lets Room generate the key.
 */
@Entity(tableName = "status")
class StatusEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null,

    var deviceSerial: String,
    val code: String,
    val value: Boolean
)
