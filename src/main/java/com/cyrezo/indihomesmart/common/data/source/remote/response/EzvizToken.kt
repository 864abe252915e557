/*
 * Holds an access token, an area domain and an account_id, any of which may be null.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class EzvizToken(
    val accessToken: String?,
    val areaDomain: String?,
    val account_id: String?
)
