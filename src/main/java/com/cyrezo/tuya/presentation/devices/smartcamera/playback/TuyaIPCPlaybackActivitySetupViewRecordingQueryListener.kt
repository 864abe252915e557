/*
 * Builds the date-query callback: cloud recordings are fetched by timestamp, and every other
 * source by year, month and day.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.indihomesmart.common.domain.model.PlaybackResource
import timber.log.Timber

internal fun TuyaIPCPlaybackActivity.setupViewRecordingQueryListener(): ((year: Int, month: Int, day: Int, timestamp: Long) -> Unit) = { year, month, day, timestamp ->
    Timber.d("QUERY PLAYBACK VIDEO ON $year $month $day")
    if (viewModel.currentPlaybackResource.value == PlaybackResource.CLOUD) {
        // When cloud storage is inactive, the cloud source makes no query at all.
        if (viewModel.isCloudActive) {
            viewModel.getCloudRecordingData(timestamp, deviceId)
        }
    } else {
        viewModel.getRecordingData(year, month, day)
    }
}
