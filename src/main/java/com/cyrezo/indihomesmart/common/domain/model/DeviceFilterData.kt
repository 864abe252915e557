/*
 * Pairs a DeviceData with a selection flag that defaults to false; because isSelected is a var in
 * a data class, toggling it changes equals and hashCode.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class DeviceFilterData (
    val deviceData: DeviceData,
    var isSelected: Boolean = false
)
