package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.indihomesmart.common.utils.DateHelper

/**
 * Creates the [DateHelper] used by the playback activity.
 */
internal object DateHelperProvider : () -> DateHelper {
    /**
     * Each call returns a new DateHelper, so no instance is shared between callers.
     */
    override fun invoke() = DateHelper()
}
