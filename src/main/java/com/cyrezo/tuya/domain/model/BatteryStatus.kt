package com.cyrezo.tuya.domain.model

/**
 * Three battery levels, declared from lowest to highest charge.
 */
enum class BatteryStatus {
    LOW,
    MIDDLE,
    HIGH;

    companion object {
        /** The case named by [value] once upper-cased, or null when it names none. */
        fun fromName(value: String): BatteryStatus? = value.uppercase().let { name -> values().find { it.name == name } }
    }
}
