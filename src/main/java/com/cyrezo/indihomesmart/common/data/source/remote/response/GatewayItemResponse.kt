/*
 * Holds one gateway entry parsed from JSON, mapping snake_case keys onto Kotlin properties, with
 * nullable nested detailTuya data and a mutable isOnline flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class GatewayItemResponse(
    @SerializedName("gateway_serial")
    val serial: String,
    @SerializedName("gateway_brand")
    val brand: String,
    @SerializedName("gateway_name")
    val name: String,
    @SerializedName("detailTuya")
    val detailTuya: GatewayTuya?,
    @SerializedName("isOnline")
    var isOnline: Boolean = false,
    @SerializedName("createdAt")
    val createdAt: String? = null
)
