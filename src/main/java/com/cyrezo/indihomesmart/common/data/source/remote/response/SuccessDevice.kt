/*
 * Gson fills id, name and category from the matching JSON keys, and any key missing from the input
 * leaves that field null.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class SuccessDevice(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("category")
    val category: String? = null
)
