/*
 * Reply envelope for cloud detail: code, payload, message and success flag, each nullable.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DetailCloudEazyCamResponse(
    val code: Int?,
    val data: DetailCloudEazyCamData?,
    val message: String?,
    val success: Boolean?
)
