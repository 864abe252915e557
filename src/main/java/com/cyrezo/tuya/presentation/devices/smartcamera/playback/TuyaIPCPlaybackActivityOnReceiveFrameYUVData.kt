/*
 * Handles each decoded frame's timestamp. While a playback is selected, it moves the seek bar and
 * time label. Once a frame reaches the clip's end, it cancels the loading job and stops an active
 * screen recording. It then advances to the next clip, going through the popup for multi-item
 * entries, or pauses when none is left.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.indihomesmart.common.utils.extensions.formatTimeSeconds

internal fun TuyaIPCPlaybackActivity.onReceiveFrameYUVData(timestamp: Long) {
    checkVideoLoading()
    if (viewModel.currentSelectedPlayback != null) {
        // Progress counts from the clip start, so timestamp 1005 with startTime 1000 puts the bar
        // at 5.
        val timeStampSeconds = timestamp - startTime
        viewBinding.playbackProgress.progress = timeStampSeconds.toInt()
        val seekTimeLabel = timeStampSeconds.formatTimeSeconds()
        viewBinding.tvSeekTime.text = "$seekTimeLabel / $maxSeekTime"
    }
    // The one-unit margin counts a frame at endTime 60 as the end once it reaches 59.
    if (timestamp >= endTime - 1) {
        videoLoadingJob?.cancel()
        if (viewModel.isRecording.value == true) {
            viewModel.screenRecord(this, deviceId)
        }
        if (playbackAdapter.isNextPlaybackAvailable()) {
            if (playbackAdapter.getCurrentPlay().isMultipleItem()) {
                // popupClip is lateinit and is only set once a playback item was selected
                val clip = try {
                    popupClip
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                clip?.playNextPlayback()
            } else {
                playbackAdapter.playNextPlayBack()
            }
        } else {
            // With no next clip left, playback pauses at the end instead of stalling.
            pauseClick { checkVideoLoading() }
        }
    }
}
