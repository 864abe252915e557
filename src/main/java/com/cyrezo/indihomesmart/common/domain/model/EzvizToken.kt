/*
 * Immutable holder pairing an access token with its area domain and account id.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class EzvizToken(
    val accessToken: String,
    val areaDomain: String,
    val account_id: String
)
