/*
 * Lists four device kinds; DeviceEnergyConsumptionData always maps its entries to SENSOR.
 */
package com.cyrezo.indihomesmart.common.domain.model

enum class DeviceType(){
    CAMERA,
    GATEWAY,
    SENSOR,
    TOGGLE,
}
