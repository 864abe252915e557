package com.cyrezo.indihomesmart.common.domain.model

/**
 * Matches only these exact, case-sensitive labels; any other text gives null.
 */
fun String.toCameraMenu(): CameraMenu? {
    return when (this) {
        "Putar Ulang" -> CameraMenu.PLAYBACK
        "Kontrol Arah" -> CameraMenu.PTZ
        "Alarm" -> CameraMenu.ALARM
        "Mode Tidur" -> CameraMenu.SLEEP
        "Bicara" -> CameraMenu.SPEAK
        "Galeri" -> CameraMenu.GALLERY
        "Multiview" -> CameraMenu.MULTIVIEW
        "Zoom" -> CameraMenu.ZOOM
        else -> null
    }
}
