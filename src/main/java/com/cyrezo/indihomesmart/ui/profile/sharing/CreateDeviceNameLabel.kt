/*
 * Maps a device to its name, for use as a transform when joining device lists.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

import com.cyrezo.indihomesmart.common.domain.model.DeviceData

object CreateDeviceNameLabel: (DeviceData) -> CharSequence {
    override fun invoke(device: DeviceData): CharSequence {
        return device.deviceName
    }
}
