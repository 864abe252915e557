/*
 * Holds a gateway entry's nested detailTuya object; its online flag is distinct from
 * GatewayItemResponse.isOnline, and every field is declared non-null.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class GatewayTuya(
    @SerializedName("online")
    val online: Boolean,
    @SerializedName("category")
    val category: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("product_name")
    val productName: String,
    @SerializedName("device_name")
    val deviceName: String,
    @SerializedName("device_brand")
    val deviceBrand: String
)
