/*
 * Holds msisdn, ndmain, userId and verification_status as required strings with no defaults.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class Data(
    val msisdn: String,
    val ndmain: String,
    val userId: String,
    val verification_status: String
)
