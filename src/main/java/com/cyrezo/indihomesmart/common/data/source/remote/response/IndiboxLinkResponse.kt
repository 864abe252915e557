/*
 * Holds the reply to a device link request: status code, message, success flag and a nested token
 * payload.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class IndiboxLinkResponse(
    val code: Int = 0,
    val data: Data = Data(),
    val message: String = "",
    val success: Boolean = false
) {
    /**
     * Every field defaults to an empty string, so Data() works as the outer default.
     */
    data class Data(
        val fcm_token: String = "",
        val ndmain: String = "",
        val userToken: String = ""
    )
}
