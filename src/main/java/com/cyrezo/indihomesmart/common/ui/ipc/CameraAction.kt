/*
 * Names each user action the camera screen can signal, from taps and mode toggles to navigation,
 * refresh and the siren.
 */
package com.cyrezo.indihomesmart.common.ui.ipc

enum class CameraAction {
    TAP_CAMERA,
    TAP_SPEAK_ENABLED,
    TAP_SPEAK_DISABLED,
    TAP_SCREEN_SHOT,
    TAP_SCREEN_RECORD,
    SLEEP_MODE,
    STREAM_MODE,
    MUTE,
    UNMUTE,
    FLIP,
    UNFLIP,
    SCREEN_PORTRAIT,
    SCREEN_LANDSCAPE,
    GO_TO_PLAYBACK,
    GO_TO_GALLERY,
    GO_TO_MULTIVIEW,
    NAVIGATE,
    REFRESH,
    SIREN_ON,
    SIREN_OFF,
}
