/*
 * Holds one camera's details; name, serial and password must be passed, while the rest default to
 * null.
 */
package com.cyrezo.icode.presentation.player

/**
 * As a plain class rather than a data class, instances compare by reference.
 */
class IcodeCameraModel(
    var cameraName: String,
    var cameraSerial: String,
    var deviceVersion: String? = null,
    val password: String?,
    var deviceLocalIp: String? = null,
    var sdcardStatus: String? = null,
    val ssid: String? = null,
    val dateFormatCode: String? = null,
    )
