package com.cyrezo.indihomesmart.ui.profile.sharing

import com.cyrezo.indihomesmart.common.domain.model.DeviceData

/**
 * Same mapping as CreateDeviceTypeLabel; change both together so create and update events match.
 */
object UpdateDeviceTypeLabel: (DeviceData) -> CharSequence {
    // Devices with an icode id are cameras; otherwise the category, falling back to "sp"
    override fun invoke(device: DeviceData): CharSequence {
        return if (device.icodeDbId != null) "CAM" else device.category ?: "sp"
    }
}
