/*
 * Collects string data point codes for Tuya lights, sockets and sensors. Each numbered switch code
 * has a countdown code with the same number.
 */
package com.cyrezo.tuya.utils

object TuyaControlCode {
    const val SWITCH_LED = "switch_led"
    const val WORK_MODE = "work_mode"

    // light
    const val BRIGHT_VALUE = "bright_value_v2"
    const val TEMP_VALUE = "temp_value_v2"
    const val COLOUR_DATA = "colour_data_v2"

    // socket
    const val SWITCH_1 = "switch_1"
    const val SWITCH_2 = "switch_2"
    const val SWITCH_3 = "switch_3"
    const val SWITCH_4 = "switch_4"
    const val SWITCH_5 = "switch_5"
    const val COUNTDOWN_1 = "countdown_1"
    const val COUNTDOWN_2 = "countdown_2"
    const val COUNTDOWN_3 = "countdown_3"
    const val COUNTDOWN_4 = "countdown_4"
    const val COUNTDOWN_5 = "countdown_5"

    const val MOTION_SWITCH = "motion_switch"
    const val BATTERY_STATE = "battery_state"
    const val RECORD_SWITCH = "record_switch"
    const val DOORCONTACT_STATE = "doorcontact_state"
}
