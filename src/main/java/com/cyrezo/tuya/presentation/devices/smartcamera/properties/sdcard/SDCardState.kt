/*
 * Display states that getSDCardState derives from the card's state code.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.properties.sdcard

enum class SDCardState {
    NORMAL,
    NEED_FORMAT,
    DAMAGED,
    INSUFFICIENT,
    ON_FORMATTING,
    NO_SDCARD
}
