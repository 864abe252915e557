/*
 * Models one record of a remote response that Gson parses: an account entry with credentials, a
 * local device IP and an optional nested list of per-device privilege grants. Each grant is tied
 * to a device serial and brand.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys bind JSON fields, so renaming a Kotlin property keeps parsing intact,
 * while editing a key string changes which JSON field is read. For example, device_local_ip is
 * read into deviceLocalIp.
 */
data class DataItem(
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("ndmain")
    val ndmain: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("username")
    val username: String?,
    @SerializedName("relationName")
    val relationName: String?,
    @SerializedName("device_privilege")
    val devicePrivilege: List<DevicePrivilegeItem>? = null,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("device_local_ip")
    val deviceLocalIp: String?,
) {
    /**
     * One grant lists privilege strings for the device given by deviceSerial and owned by
     * username.
     */
    data class DevicePrivilegeItem(
        @SerializedName("createdAt")
        val createdAt: String,
        @SerializedName("device_serial")
        val deviceSerial: String,
        @SerializedName("id")
        val id: Int?,
        @SerializedName("privilege")
        val privilege: List<String>,
        @SerializedName("username")
        val username: String,
        @SerializedName("brand")
        val brand: String,
        @SerializedName("updatedAt")
        val updatedAt: String,
    )
}
