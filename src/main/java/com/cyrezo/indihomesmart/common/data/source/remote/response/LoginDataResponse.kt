/*
 * Holds the user profile and token fields of a login response as nullable strings, filled from
 * JSON by Gson.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class LoginDataResponse(
    @SerializedName("fullname")
    val fullName: String? = null,
    val gender: String? = null,
    val birthDate : String? = null,
    val msisdn : String?,
    val email : String? = null,
    val profile : String? = null,
    val city : String? = null,
    val address : String? = null,
    val indihomeToken: String? = null,
    val ndmain: String? = null,
    val googleEmail: String? = null,
    val googleId: String? = null,
    val id: String? = null,
    val userToken: String? = null,
    val userPublicId: String? = null,
    val username:String? = null,
    val userId : String? = null,
    val relationName: String? = null,
    val ndmainVerificationStatus: String? = null,
    val password: String? = null

)
