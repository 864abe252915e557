/*
 * Wraps one TuyaCloudVideo with a result code, a message and a success flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class TuyaCloudVideoResponse(
    val code: Int,
    val data: TuyaCloudVideo,
    val message: String,
    val success: Boolean
)
