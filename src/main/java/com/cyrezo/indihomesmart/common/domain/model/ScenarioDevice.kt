/*
 * Describes a device within a scenario; brand and device_serial are fixed, while name, iconUrl,
 * commands and category can be reassigned.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class ScenarioDevice(
    var name: String? = "",
    var iconUrl: String? = "",
    val brand: String,
    val device_serial: String,
    var commands: List<Commands>? = null,
    var category: String? = null
)
