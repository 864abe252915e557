/*
 * Holds the message list, read from the JSON key "list" into items.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class MessageDataResponse(
    @SerializedName("list")
    val items: List<MessageItemResponse>
)
