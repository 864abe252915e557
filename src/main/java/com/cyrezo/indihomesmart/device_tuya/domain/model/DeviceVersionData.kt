/*
 * Pairs a nullable version string with a required current version.
 */
package com.cyrezo.indihomesmart.device_tuya.domain.model

data class DeviceVersionData(
    val version: String?,
    val currentVersion: String
)
