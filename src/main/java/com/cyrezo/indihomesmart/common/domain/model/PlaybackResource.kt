/*
 * Enumerates the two playback sources: cloud storage and an SD card.
 */
package com.cyrezo.indihomesmart.common.domain.model

enum class PlaybackResource {
	CLOUD,
	SD_CARD
}
