/*
 * Holds a nullable id and numeric result, each null when absent.
 */
package com.cyrezo.icode.data.response

import com.google.gson.annotations.SerializedName

data class Connection(

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("result")
	val result: Int? = null
)
