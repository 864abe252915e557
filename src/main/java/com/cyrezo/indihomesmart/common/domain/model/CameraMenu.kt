package com.cyrezo.indihomesmart.common.domain.model

enum class CameraMenu {
    PLAYBACK, SPEAK, PTZ, GALLERY, SLEEP, MULTIVIEW, ZOOM, ALARM;

    /**
     * toString gives the display label, not the constant name; use name for stable keys.
     */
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
