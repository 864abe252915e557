package com.cyrezo.indihomesmart.common.data.source.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Serial, brand, name and cloud status can be reassigned; other fields cannot. createdAt defaults
 * to 0, uuid and isEazyCam to null.
 */
@Entity(tableName = "camera")
data class CameraEntity(
    /** Serial dari kamera */
    @PrimaryKey
    @ColumnInfo(name = "renderer_serial")
    var deviceSerial: String,
    /** Merek kamera */
    var deviceBrand: String,
    /** Nama kamera */
    var deviceName: String,
    /** Status cloud kamera */
    var cloudStatus: String,
    /** Waktu kapan kamera ditambahkan */
    val createdAt: Long = 0,
    /** Status koneksi dari kamera */
    @ColumnInfo(name = "is_on")
    val isOnline: Boolean,
    /** Konfigurasi icode */
    val iCodeConfigFile3: String?,
    val iCodeDbId: String?,
    /** Ketika kamera berasal dari database */
    val iCodeIsFromDB: Boolean?,
    /** Unique id kamera */
    val uuid: String? = null,
    /** Menunjukkan kamera eazyKam */
    val isEazyCam: Boolean? = null,
)
