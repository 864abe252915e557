/*
 * Carries an Int code, a Data payload, a message and a success flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class VerifyNDMainResponse(
    val code: Int,
    val data: Data,
    val message: String,
    val success: Boolean
)
