package com.cyrezo.indihomesmart.common.utils.preferences

/**
 * Keys of the app's own flags; the name is the stored key.
 */
enum class PreferencesKey {
    IS_APP_TOUR_FINISH,
    POSTPONE_SDCARD,
    AUDIO_ICODE
}
