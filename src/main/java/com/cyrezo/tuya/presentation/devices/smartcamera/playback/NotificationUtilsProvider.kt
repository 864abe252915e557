/*
 * Builds a new NotificationUtils instance on every call.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.indihomesmart.common.utils.NotificationUtils

internal val NotificationUtilsProvider: () -> NotificationUtils = {
    NotificationUtils()
}
