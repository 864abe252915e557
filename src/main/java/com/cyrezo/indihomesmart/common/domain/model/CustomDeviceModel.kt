/*
 * Selectable device entry whose isSelected and privilege can change after construction.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class CustomDeviceModel(
    val device_serial: String,
    val deviceName: String,
    val deviceBrand: String,
    var isSelected: Boolean,
    var privilege: List<String>?,
)
