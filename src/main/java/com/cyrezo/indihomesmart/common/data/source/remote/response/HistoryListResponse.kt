/*
 * Wraps history JSON in the same success, data, message and code envelope as GatewayResponse, with
 * DataHistoryItem entries.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class HistoryListResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: List<DataHistoryItem>,
    @SerializedName("message")
    val message: String,
    @SerializedName("code")
    val code: Int
)
