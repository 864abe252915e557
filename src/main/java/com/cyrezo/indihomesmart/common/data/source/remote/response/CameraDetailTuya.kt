/*
 * Gson binds each property to the JSON key in its SerializedName, so device_name fills deviceName.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class CameraDetailTuya(
    @SerializedName("online")
    val online: Boolean,
    @SerializedName("device_name")
    val deviceName: String,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("isEazyCam")
    val isEazyCam: Boolean
)
