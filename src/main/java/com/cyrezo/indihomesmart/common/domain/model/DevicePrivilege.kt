/*
 * Links a device serial to a list of privilege strings that can be reassigned and may be null.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class DevicePrivilege(
    val device_serial : String,
    var privilege : List<String>?
)
