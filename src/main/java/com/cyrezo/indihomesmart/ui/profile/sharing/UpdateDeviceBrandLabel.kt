package com.cyrezo.indihomesmart.ui.profile.sharing

import com.cyrezo.indihomesmart.common.domain.model.DeviceData

/**
 * Brand text for one device in the update-account analytics event.
 */
object UpdateDeviceBrandLabel: (DeviceData) -> CharSequence {
    override fun invoke(device: DeviceData): CharSequence {
        return device.deviceBrand
    }
}
