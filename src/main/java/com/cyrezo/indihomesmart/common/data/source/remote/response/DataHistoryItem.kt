/*
 * One history entry from a remote response, with each property bound to a JSON key by Gson's
 * @SerializedName.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class DataHistoryItem(

	@SerializedName("createdAt")
	val createdAt: String,

	@SerializedName("historyType")
	val historyType: String,

	@SerializedName("historyId")
	val historyId: Int,

	@SerializedName("message")
	val message: String,

	@SerializedName("userId")
	val userId: String
)
