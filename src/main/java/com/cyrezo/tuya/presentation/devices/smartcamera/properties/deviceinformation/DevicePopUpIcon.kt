/*
 * Selects which drawable DeviceInformationAlert shows: the success icon or the failure icon.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.properties.deviceinformation

enum class DevicePopUpIcon {
    GREEN_CHECK,
    ERROR,
}
