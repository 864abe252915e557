/*
 * Carries a single nullable IP address string, named exactly as its JSON key.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class IndiHomeIpResponse(
    val ip_addr: String?
)
