package com.cyrezo.tuya.domain.model

import com.cyrezo.indihomesmart.common.domain.model.CameraPropertyHelper

/**
 * Mode must be between 1 and the number of options, or reading recordingMode throws.
 */
data class LocalRecording(
    var isActive: Boolean = false,
    var mode: Int = 1
) {
    // Modes are 1-based, the options list is 0-based
    val recordingMode: String get() = CameraPropertyHelper.getRecordingModeOptions()[mode - 1]
}
