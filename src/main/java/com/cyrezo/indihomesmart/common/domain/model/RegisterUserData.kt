/*
 * Carries a registered user's data: id, fullName, msisdn and userToken are required non-null
 * strings, while every other field is nullable and defaults to null.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class RegisterUserData (

    val id: String,
    val fullName: String,
    val gender: String? = null,
    val birthDate: String? = null,
    val msisdn: String,
    val email: String? = null,
    val profile: String? = null,
    val indihomeToken: String? = null,
    val googleEmail: String? = null,
    val googleId: String? = null,
    val userToken: String,
    val userPublicId: String? = null,

        )
