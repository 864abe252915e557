/*
 * Top-level reply for a message list: status fields plus a MessageDataResponse whose items hold
 * the messages.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class MessageListResponse(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("data")
    val data: MessageDataResponse,

    @SerializedName("message")
    val message: String,

    @SerializedName("code")
    val code: Int
)
