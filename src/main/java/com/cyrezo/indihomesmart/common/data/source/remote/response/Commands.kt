/*
 * Pairs a command code with a Boolean value, which Gson maps from the JSON keys code and value.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class Commands(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("value")
    val value: Boolean? = null
)
