/*
 * Room row for one device in the "devices" table, with its naming, category, status and on/off
 * state.
 */
package com.cyrezo.indihomesmart.common.data.source.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The serial is the primary key, stored in column "serial", so there is one row per serial;
 * toggleOn is stored in column "is_on".
 */
@Entity(tableName = "devices")
data class DeviceEntity(
    @PrimaryKey
    @ColumnInfo(name = "serial")
    var deviceSerial: String,
    var deviceBrand: String,
    var deviceName: String,
    var category: String?,
    var thumbnail: String? = null,
    val switchableDevice: Boolean = false,
    var status: String? = null,
    @ColumnInfo(name = "is_on")
    var toggleOn: Boolean = false,
    val createdAt: Long = 0,
    val notificationSetting: String? = null,
    val productName: String = ""
)
