/*
 * Describes one message in a list; only messageId, msisdn and isRead are non-null, so the other
 * fields can be null.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class MessageItemResponse(
    @SerializedName("messageId")
    val messageId: String,

    @SerializedName("msisdn")
    val msisdn: String,

    @SerializedName("title")
    val title: String?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("imageUrl")
    val imageUrl: String?,

    @SerializedName("hyperlink")
    val hyperlink: String?,

    @SerializedName("isread")
    val isRead: Int,

    @SerializedName("createdAt")
    val createdAt: String?,

    @SerializedName("updatedAt")
    val updatedAt: String?,

    @SerializedName("invoiceNumber")
    val invoiceNumber: String?
)
