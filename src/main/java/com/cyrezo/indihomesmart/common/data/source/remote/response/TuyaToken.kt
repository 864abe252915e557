/*
 * Carries account credentials, user ids and an optional PairingToken that defaults to null. The
 * uid_private property reads the JSON key uid_private_ih, so renaming the property leaves that key
 * unchanged.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class TuyaToken(
    @field:SerializedName("id")
    val id: String?,
    @field:SerializedName("username")
    val username: String,
    @field:SerializedName("password")
    val password: String,
    @field:SerializedName("uid")
    val uid: String,
    @field:SerializedName("uid_private_ih")
    val uid_private: String,
    @field:SerializedName("pairingToken")
    val pairingToken: PairingToken? = null
)
