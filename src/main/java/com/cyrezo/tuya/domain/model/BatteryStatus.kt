package com.cyrezo.tuya.domain.model

/**
 * Three battery levels, declared from lowest to highest charge.
 */
enum class BatteryStatus {
    LOW,
    MIDDLE,
    HIGH,
}
