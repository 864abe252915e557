/*
 * Maps a device to its serial number, for use as a joinToString transform.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

import com.cyrezo.indihomesmart.common.domain.model.DeviceData

object CreateSerialNumberLabel: (DeviceData) -> CharSequence {
    override fun invoke(device: DeviceData): CharSequence {
        return device.serialNumber
    }
}
