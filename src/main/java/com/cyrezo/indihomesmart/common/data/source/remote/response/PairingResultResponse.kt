/*
 * Holds a pairing reply read by Gson, one property per JSON key.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class PairingResultResponse(

	@SerializedName("code")
	val code: Int? = null,

	@SerializedName("data")
	val data: PairingResult? = null,

	@SerializedName("success")
	val success: Boolean? = false,

	@SerializedName("message")
	val message: String? = null
)
