/*
 * Closed set of three singleton states: Mute, UnMute and Error.
 */
package com.cyrezo.tuya.domain.model

sealed class MuteState {
    object Mute : MuteState()
    object UnMute : MuteState()
    object Error : MuteState()
}
