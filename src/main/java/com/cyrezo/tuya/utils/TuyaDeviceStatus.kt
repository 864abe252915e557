/*
 * Pairs a device serial with its map of status codes to values.
 */
package com.cyrezo.tuya.utils

data class TuyaDeviceStatus(val serial: String, val newStatus: Map<String, Any>
)
