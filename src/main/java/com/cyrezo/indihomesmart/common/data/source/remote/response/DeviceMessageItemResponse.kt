/*
 * Holds one device message entry from the remote API. Gson's SerializedName ties each JSON key to
 * a Kotlin property, so keys like picture_shortUrl become camelCase fields while others keep their
 * JSON spelling.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so Kotlin also emits a no-argument
 * constructor. A JSON object missing a key leaves that property null, so callers must null-check
 * each field before use.
 */
data class DeviceMessageItemResponse(
    @SerializedName("alarmId")
    var alarmId: String? = null,

    @SerializedName("deviceId")
    var deviceId: String? = null,

    @SerializedName("devSerial")
    var devSerial: String? = null,

    @SerializedName("channelName")
    var channelName: String? = null,

    @SerializedName("crypt")
    var crypt: Int? = null,

    @SerializedName("picture_shortUrl")
    var pictureShortUrl: String? = null,

    @SerializedName("picture_url")
    var pictureUrl: String? = null,

    @SerializedName("picture_id")
    var pictureId: String? = null,

    @SerializedName("channel")
    var channel: Int? = null,

    @SerializedName("channelType")
    var channelType: Int? = null,

    @SerializedName("relationId")
    var relationId: String? = null,

    @SerializedName("status")
    var status: Int? = null,

    @SerializedName("ndmain")
    var ndmain: String? = null,

    @SerializedName("alarmTime")
    var alarmTime: String? = null,

    @SerializedName("alarmType")
    var alarmType: String? = null,

    @SerializedName("describe")
    var describe: String? = null,

    @SerializedName("location")
    var location: String? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("isread")
    var isread: Int? = null,

    @SerializedName("invoiceNumber")
    var invoiceNumber: String? = null,
)
