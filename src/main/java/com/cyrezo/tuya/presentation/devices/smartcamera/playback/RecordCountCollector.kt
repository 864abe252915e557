/*
 * Drives the recording indicator from the record-count text: an empty string hides vRecord, and
 * any other string shows it and writes that text into tvRecordTime.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import kotlinx.coroutines.flow.FlowCollector

internal class RecordCountCollector(
    private val activity: TuyaIPCPlaybackActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isEmpty()) {
            // Only the visibility changes here, so tvRecordTime keeps its last text while hidden.
            activity.viewBinding.vRecord.gone()
        } else {
            activity.viewBinding.vRecord.visible()
            activity.viewBinding.tvRecordTime.text = value
        }
    }
}
