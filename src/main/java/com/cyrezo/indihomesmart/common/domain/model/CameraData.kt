/*
 * Identifies a camera by its serial, with brand and name kept as plain strings.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class CameraData(
    val cameraSerial: String,
    val cameraBrand: String,
    val cameraName: String,
)
