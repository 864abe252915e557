/*
 * Unlink request whose fields all default to null, so callers may leave any of them out.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.request

data class UnlinkGoogleDataRequest(
    val msisdn: String? = null,
    val googleEmail: String? = null,
    val googleId: String? = null
)
