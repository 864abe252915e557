/*
 * Six named states an upgrade can report, carrying no extra data.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.properties.deviceinformation

enum class UpgradeState {
    TIMEOUT, SUCCESS, FAILUREMSG, FAILURE, PROGRESS, STOP
}
