/*
 * Closed set of playback states; only None carries a message.
 */
package com.cyrezo.tuya.domain.model

sealed class PlaybackState {
    object Running : PlaybackState()
    object Completed : PlaybackState()
    class None(val message: String) : PlaybackState()
    object Loading : PlaybackState()
}
