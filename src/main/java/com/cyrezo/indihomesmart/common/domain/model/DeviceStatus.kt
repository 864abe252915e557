/*
 * Lists four device states; DeviceEnergyConsumptionData always maps to NO_STATUS when it builds a
 * DeviceData.
 */
package com.cyrezo.indihomesmart.common.domain.model

enum class DeviceStatus {
    ONLINE,
    OFFLINE,
    TRIGGERED,
    NO_STATUS
}
