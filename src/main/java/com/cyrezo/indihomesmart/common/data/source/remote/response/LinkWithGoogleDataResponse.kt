/*
 * Holds a linked Google account id and email, plus an account email.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class LinkWithGoogleDataResponse(
    val googleId: String?,
    val googleEmail: String?,
    val email: String?,

)
