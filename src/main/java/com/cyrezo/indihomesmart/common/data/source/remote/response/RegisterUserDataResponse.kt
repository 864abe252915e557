/*
 * Carries the registered user's details; id, fullname, msisdn and userToken must be given, and
 * every other field defaults to null when omitted from the constructor.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class RegisterUserDataResponse(
    val id: String,
    val fullname: String,
    val gender: String? = null,
    val birthDate: String? = null,
    val msisdn: String,
    val email: String? = null,
    val profile: String? = null,
    val indihomeToken: String? = null,
    val googleEmail: String? = null,
    val googleId: String? = null,
    val userToken: String,
    val userPublicId: String? = null
)
