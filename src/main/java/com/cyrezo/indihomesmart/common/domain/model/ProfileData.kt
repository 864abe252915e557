/*
 * Holds profile fields, each nullable and defaulting to null when omitted.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class ProfileData(
    val fullName: String? = null,
    val newMsisdn: String? = null,
    val email: String? = null,
    val ndmain: String? = null

)
