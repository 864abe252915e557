/*
 * Holds a user's login and profile details as one immutable value, where every field is an
 * optional string so a record can be built from partial data.
 */
package com.cyrezo.indihomesmart.common.domain.model

/**
 * Every property defaults to null except id, which defaults to an empty string, so LoginData()
 * builds with no arguments and copy() can change single fields.
 */
data class LoginData(
    val userId: String? = null,
    val fullName: String? = null,
    val gender: String? = null,
    val birthDate: String? = null,
    val msisdn: String? = null,
    val email: String? = null,
    val profile: String? = null,
    val city: String? = null,
    val address: String? = null,
    val indihomeToken: String? = null,
    val ndmain: String? = null,
    val googleEmail: String? = null,
    val googleId: String? = null,
    val id: String? = "",
    val userToken: String? = null,
    val username: String? = null,
    val userPublicId: String? = null,
    val relationName: String? = null,
    val ndmainVerificationStatus: String? = null,
    val password: String? = null
)
