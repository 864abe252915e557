/*
 * Gives the total power for one device serial; deviceName is read from the device_name key and may
 * be null.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class EnergyConsumption(
    val deviceSerial: String,
    val totalPower: Double,
    @SerializedName("device_name")
    val deviceName: String?
)
