/*
 * Describes one device entry with all fields non-null; each @SerializedName matches its property
 * name, so renaming a property keeps the same JSON key.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class MessageItem(
    @SerializedName("deviceUser")
    val deviceUser: String,

    @SerializedName("device")
    val device: String,

    @SerializedName("location")
    val location: Int,

    @SerializedName("time")
    val time: String,

    @SerializedName("ipUser")
    val ipUser: String,

    @SerializedName("username")
    val username: String,
    )
