/*
 * Holds profile fields, each nullable and defaulting to null; Gson reads the JSON key fullname
 * into fullName.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class ProfileDataResponse(
    @SerializedName("fullname")
    val fullName: String? = null,
    val newMsisdn: String? = null,
    val email: String? = null,
    val ndmain: String? = null
)
