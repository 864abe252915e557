/*
 * Envelope pairing a DataCloudServiceEazyCam payload with code, message and success fields.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class CloudEazyCamResponse(
    val code: Int,
    val data: DataCloudServiceEazyCam,
    val message: String,
    val success: Boolean
)
