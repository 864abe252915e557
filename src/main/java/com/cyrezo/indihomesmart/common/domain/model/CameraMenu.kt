/*
 * Defines the camera menu actions. toString gives each action an Indonesian label, and
 * toCameraMenu turns such a label back into its constant.
 */
package com.cyrezo.indihomesmart.common.domain.model

enum class CameraMenu {
    PLAYBACK, SPEAK, PTZ, GALLERY, SLEEP, MULTIVIEW, ZOOM, ALARM;

    override fun toString(): String {
        return when (this) {
            PLAYBACK -> "Putar Ulang"
            SPEAK -> "Bicara"
            PTZ -> "Kontrol Arah"
            GALLERY -> "Galeri"
            SLEEP -> "Mode Tidur"
            MULTIVIEW -> "Multiview"
            ZOOM -> "Zoom"
            ALARM -> "Alarm"
        }
    }
}

/**
 * Reverses toString by exact, case-sensitive match. For example, "Zoom" gives ZOOM, while "zoom"
 * or any unknown text gives null. Keep this mapping in step with toString when adding a constant.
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

/**
 * Both this function and the extension compile to a static method taking one String. The separate
 * JVM name avoids that signature clash.
 */
@JvmName("toCameraMenuOf")
fun toCameraMenu(label: String): CameraMenu? = label.toCameraMenu()
