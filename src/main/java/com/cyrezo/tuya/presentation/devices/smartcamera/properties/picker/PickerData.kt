/*
 * Holds one picker row: its label, optional subtitle and whether it is chosen.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.properties.picker

data class PickerData(
    val name: String,
    var subTitle: String = "",
    var isSelected: Boolean = false
)
