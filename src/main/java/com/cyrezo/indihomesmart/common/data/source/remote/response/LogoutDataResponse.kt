/*
 * Logout payload with a nullable msisdn; ip_user may be left out and then defaults to null.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class LogoutDataResponse(
    val msisdn: String?,
    val ip_user: String? = null
)
