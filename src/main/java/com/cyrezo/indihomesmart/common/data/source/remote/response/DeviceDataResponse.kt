/*
 * Describes the JSON body of a device record as a tree of data classes for Gson. The outer object
 * carries sensor identity and creation time, and an optional nested object carries cloud-side
 * detail. That nested object holds a list of status entries and a wrapper for cloud status. Gson
 * reads each property from the JSON key named in its annotation, not from the Kotlin name.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection, so a key missing from the JSON is not rejected at
 * parse time even when the Kotlin type is non-nullable. Only deviceVersion, deviceLocalIp and
 * detailTuya are declared nullable here.
 */
data class DeviceDataResponse(
    @SerializedName("sensor_name")
    val sensorName: String,

    @SerializedName("sensor_serial")
    val sensorSerial: String,

    @SerializedName("sensor_brand")
    val sensorBrand: String,

    @SerializedName("device_version")
    val deviceVersion: String?,

    @SerializedName("device_local_ip")
    val deviceLocalIp: String?,

    @SerializedName("createdAt")
    val createdAt: String,

    @SerializedName("detailTuya")
    val detailTuya: DetailTuya?
) {
    /**
     * Key names mix snake_case and camelCase and must match the server exactly; the icon property
     * reads the key iconOn. Untyped fields such as disableNotification come back as whatever JSON
     * type arrived.
     */
    data class DetailTuya(
        @SerializedName("switchableDevice")
        val switchableDevice: Boolean,

        @SerializedName("switchStatus")
        val switchStatus: String?,

        @SerializedName("active_time")
        val activeTime: Int,

        @SerializedName("biz_type")
        val bizType: Int,

        @SerializedName("category")
        val category: String,

        @SerializedName("create_time")
        val createTime: Int,

        @SerializedName("iconOn")
        val icon: String,

        @SerializedName("id")
        val id: String?,

        @SerializedName("ip")
        val ip: String,

        @SerializedName("lat")
        val lat: String,

        @SerializedName("local_key")
        val localKey: String,

        @SerializedName("lon")
        val lon: String,

        @SerializedName("model")
        val model: String,

        @SerializedName("name")
        val name: String,

        @SerializedName("online")
        val online: Boolean,

        @SerializedName("owner_id")
        val ownerId: String,

        @SerializedName("product_id")
        val productId: String,

        @SerializedName("product_name")
        val productName: String,

        @SerializedName("status")
        val status: List<DeviceStatus>,

        @SerializedName("sub")
        val sub: Boolean,

        @SerializedName("time_zone")
        val timeZone: String,

        @SerializedName("uid")
        val uid: String,

        @SerializedName("update_time")
        val updateTime: Int,

        @SerializedName("uuid")
        val uuid: String,

        @SerializedName("ndmain")
        val ndmain: String,

        @SerializedName("device_serial")
        val deviceSerial: String,

        @SerializedName("device_brand")
        val deviceBrand: String,

        @SerializedName("device_category")
        val deviceCategory: String,

        @SerializedName("device_name")
        val deviceName: String,

        @SerializedName("device_version")
        val deviceVersion: String?,

        @SerializedName("device_local_ip")
        val deviceLocalIp: String?,

        @SerializedName("disable_notification")
        val disableNotification: Any?,

        @SerializedName("cloud_status")
        val cloudStatus: CloudStatus,

        @SerializedName("createdAt")
        val createdAt: String,

        @SerializedName("node_id")
        val nodeId: String,

        @SerializedName("mac_address")
        val macAddress: String
    ) {
        // Each status entry pairs a name and code with a value whose type varies by entry: a JSON
        // true stays a Boolean while 10 becomes 10.0 as a Double, so callers must cast before use.
        data class DeviceStatus(
            @SerializedName("name")
            val name: String,

            @SerializedName("code")
            val code: String,

            @SerializedName("value")
            val value: Any?
        )

        // Wraps a single status string, matching the JSON shape {"status": ...} found under
        // cloud_status.
        data class CloudStatus(
            @SerializedName("status")
            val status: String
        )
    }
}
