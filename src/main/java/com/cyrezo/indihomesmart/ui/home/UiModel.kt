/*
 * Wraps device data as either a camera item or a device item.
 */
package com.cyrezo.indihomesmart.ui.home

import com.cyrezo.indihomesmart.common.domain.model.DeviceData

/**
 * Both subclasses pass their wrapped data's serial number up here.
 */
sealed class UiModel(val serialNumber: String) {

    data class CameraItem(val camera: DeviceData) : UiModel(camera.serialNumber)
    data class DeviceItem(val device: DeviceData) : UiModel(device.serialNumber)
}
