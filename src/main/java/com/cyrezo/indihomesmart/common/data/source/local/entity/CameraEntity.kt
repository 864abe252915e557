package com.cyrezo.indihomesmart.common.data.source.local.entity

/**
 * Serial, brand, name and cloud status can be reassigned; other fields cannot. createdAt defaults
 * to 0, uuid and isEazyCam to null.
 */
data class CameraEntity(
    /** Serial dari kamera */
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
