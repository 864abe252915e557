/*
 * Wraps a sharing-list reply as a success flag, a list of DataItem entries, a message and a code;
 * each SerializedName gives the JSON key that its property reads from.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class SharingListResponse(@SerializedName("success") val success: Boolean, @SerializedName("data") val data: List<DataItem>, @SerializedName("message") val message: String, @SerializedName("code") val code: Int)
