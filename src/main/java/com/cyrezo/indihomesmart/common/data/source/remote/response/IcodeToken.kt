/*
 * Holds a token reply with every field nullable; snake_case keys map to camelCase properties,
 * while result keeps its JSON name.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class IcodeToken(
    @SerializedName("account_id")
    val accountId: Int?,
    @SerializedName("account_pass")
    val accountPass: Int?,
    @SerializedName("cloud_type")
    val cloudType: Int?,
    val result: String?,
    @SerializedName("serial_no")
    val serialNo: String?,
    @SerializedName("tu_rules")
    val tuRules: Int?
)
