/*
 * Holds a Google email, a Google id and an email, any of which may be null.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class LinkWithGoogleData(
    val googleEmail: String?,
    val googleId: String?,
    val email: String?
)
