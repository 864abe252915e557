/*
 * Extension checks on DeviceData status codes: whether switch_1 through switch_5 are all reported,
 * and whether any of them is on.
 */
package com.cyrezo.tuya.utils.helper

import com.cyrezo.indihomesmart.common.domain.model.DeviceData

fun DeviceData.isBardi5SocketExtension(): Boolean {
    var matches = 0
    for (i in 1..5) {
        if (status?.any { it?.code == "switch_$i" } == true) {
            matches++
        }
    }
    return if (matches == 5) true else false
}

fun DeviceData.isBardi5SocketExtensionToggleOn(): Boolean {
    if (isBardi5SocketExtension()) {
        for (i in 1..5) {
            // first cannot throw here, because the check above found every one of the five codes.
            if (status?.first { it?.code == "switch_$i"}?.valueAsBoolean() == true) {
               return true
            }
        }
        return false
    }
    return false
}
