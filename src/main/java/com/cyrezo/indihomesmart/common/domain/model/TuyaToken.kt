/*
 * Holds account credentials and two user identifier strings as one immutable value.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class TuyaToken(
    val id: String,
    val username: String,
    val password: String,
    val uid: String,
    val uid_private: String,
)
