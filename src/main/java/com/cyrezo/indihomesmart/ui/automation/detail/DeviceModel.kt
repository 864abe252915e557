/*
 * Models the two kinds of row in the automation device list: a whole device wrapping a
 * ScenarioDevice, and a single named switch of a device. Both carry a device serial and a mutable
 * selection flag. A sub switch belongs to the device whose serial equals its own, and
 * toggleActivated writes a switch state into the model in place.
 */
package com.cyrezo.indihomesmart.ui.automation.detail

import com.cyrezo.indihomesmart.common.domain.model.ScenarioDevice

sealed class DeviceModel private constructor(
    open val deviceSerial: String,
    open var isSelected: Boolean
) {
    data class DeviceItem(
        var device: ScenarioDevice,
        override var isSelected: Boolean = false,
        var hasMultipleSwitch: Boolean? = false
    ) :
        DeviceModel(device.device_serial, isSelected) {
        fun toggleActivated(isActivated: Boolean) {
            // Only the first command holds the switch state, and nothing changes when there are no
            // commands.
            device.commands?.getOrNull(POSITION_COMMANDS_VALUE)?.value = isActivated
        }
    }

    data class SubDeviceItem(
        val code: String,
        var value: Boolean,
        var iconUrl: String,
        override val deviceSerial: String,
        override var isSelected: Boolean = false,
    ) : DeviceModel(deviceSerial, isSelected) {
        fun isSubSwitchMember(deviceSerial: String): Boolean {
            return this.deviceSerial == deviceSerial
        }

        fun toggleActivated(isActivated: Boolean) {
            value = isActivated
        }
    }

    companion object {
        private const val POSITION_COMMANDS_VALUE = 0
    }
}
