/*
 * Pairs an ndmain value with fcm_token, and both default to null when left out.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class FCMDataResponse(
    val ndmain: String? = null,
    val fcm_token: String? = null
)
