/*
 * Holds the parts of a pairing token and derives one combined token string.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class PairingToken(

    val region: String,

    val token: String,

    val secret: String,

    val sdkToken: String? = null
) {
    /**
     * A non-null sdkToken wins; otherwise region, token and secret join with no separator, so
     * "eu", "ab", "7" gives "euab7".
     */
    val fullToken: String
        get() = sdkToken ?: "${region}${token}${secret}"
}
